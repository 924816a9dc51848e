/*
 * Wraps a lucky gift lottery notification as a function that passes it to a listener's
 * onLuckyGiftResult.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify

internal class GiftManagerHandleLuckyGiftRewardNotify1(private val notify: LuckyGiftLotteryNotify) :
    Function1<GiftEventListener, Unit> {
    override fun invoke(it: GiftEventListener) {
        it.onLuckyGiftResult(notify)
    }
}
