/*
 * Fills RouletteRuleDialog.rouletteConfig from the "extra_roulette_config" parcelable in the
 * dialog's arguments. With no arguments it keeps the current value. A missing entry, or one that
 * is not a RouletteConfigInfo, sets it to null.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.data.RouletteConfigInfo

class RouletteRuleDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as RouletteRuleDialog
        dialog.rouletteConfig = if (dialog.arguments == null) {
            dialog.rouletteConfig
        } else {
            dialog.arguments?.getParcelable<Parcelable>("extra_roulette_config") as? RouletteConfigInfo
        }
    }
}
