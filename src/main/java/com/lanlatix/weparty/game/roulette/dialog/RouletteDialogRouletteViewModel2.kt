/*
 * Returns a new GameViewModelFactory on each invoke, so callers never share one factory instance.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory

internal object RouletteDialogRouletteViewModel2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return GameViewModelFactory()
    }
}
