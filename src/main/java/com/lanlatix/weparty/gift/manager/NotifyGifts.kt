/*
 * Callback that reports a loaded page of gifts, with its page type, to a GiftEventListener,
 * passing the list as given.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType

/**
 * 礼物通知回调
 *
 */
internal class NotifyGifts(
    private val gifts: List<GiftInfo>,
    private val giftPageType: GiftPageType
) : (GiftEventListener) -> Unit {
    override fun invoke(listener: GiftEventListener) {
        listener.onGiftPageLoaded(gifts, giftPageType)
    }
}
