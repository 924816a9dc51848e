package com.lanlatix.weparty.game.roulette.dialog

import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.ext.clickFlow
import com.lanlatix.frame.ext.throttleFirst
import kotlinx.coroutines.CoroutineScope

// Places a bet of betAmount on each click of btn, at most once per 500 ms.
internal suspend fun CoroutineScope.collectBetClicks(btn: AppCompatTextView, dialog: RouletteDialog, betAmount: Int) {
    // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a quick
    // double tap places one bet, not two.
    btn.clickFlow().throttleFirst(500L).collect(BetClickCollector<Unit>(dialog, betAmount))
}
