/*
 * Wraps a newer-send-first-gift notification as a function that passes it to a listener's
 * onGiftPush.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify

internal class GiftManagerHandleNewerSendGiftNotify1(private val notify: NewerSendFirstGiftNotify) :
    Function1<GiftEventListener, Unit> {
    override fun invoke(it: GiftEventListener) {
        it.onGiftPush(notify)
    }
}
