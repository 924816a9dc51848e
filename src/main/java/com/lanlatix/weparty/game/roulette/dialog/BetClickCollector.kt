/*
 * Turns each value a flow emits into a bet of the fixed betAmount by calling dialog.onBetClick,
 * ignoring the value itself.
 */
package com.lanlatix.weparty.game.roulette.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class BetClickCollector<T>(private val dialog: RouletteDialog, private val betAmount: Int): FlowCollector<T> {

    override suspend fun emit(value: T) {
        dialog.onBetClick(betAmount)
    }

}
