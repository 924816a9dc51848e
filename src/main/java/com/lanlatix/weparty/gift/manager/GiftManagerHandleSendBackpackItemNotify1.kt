/*
 * Wraps a send backpack item notification as a function that passes it to a listener's onGiftSent.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify

internal class GiftManagerHandleSendBackpackItemNotify1(private val notify: SendBackpackItemNotify) :
    Function1<GiftEventListener, Unit> {
    override fun invoke(it: GiftEventListener) {
        it.onGiftSent(notify)
    }
}
