/*
 * Wraps a send gift notification as a function that passes it to a listener's onGiftStatusChanged.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.SendGiftNotify

internal class GiftManagerHandleSendGiftNotify11(private val notify: SendGiftNotify) :
    Function1<GiftEventListener, Unit> {
    override fun invoke(it: GiftEventListener) {
        it.onGiftStatusChanged(notify)
    }
}
