/*
 * Copies the winner notify stored under extra_roulette_winner_notify from the dialog's arguments
 * into winnerNotify.
 */
package com.lanlatix.weparty.game.roulette.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

class RouletteWinnerDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as RouletteWinnerDialog
        // With arguments present but no matching parcelable, the safe cast gives null.
        activity.winnerNotify = if (activity.arguments == null) activity.winnerNotify else activity.arguments?.getParcelable("extra_roulette_winner_notify") as? RouletteWinnerResultNotify
    }
}
