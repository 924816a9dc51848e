/*
 * Callback that delivers one updated free gift to each GiftEventListener it is invoked with.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.GiftInfo

/**
 * 礼物通知回调
 *
 */
internal class NotifyFreeGiftInfoUpdated(private val giftInfo: GiftInfo) : (GiftEventListener) -> Unit {
    override fun invoke(listener: GiftEventListener) {
        listener.onFreeGiftInfoUpdated(giftInfo)
    }
}
