/*
 * Wraps a new user gift notification as a function that passes it to a listener's onNewUserGift.
 */
package com.lanlatix.weparty.gift.manager

import app.gift.listener.GiftEventListener
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify

internal class GiftManagerHandleNewUserGiftNotify1(private val notify: NewUserGiftNotify) :
    Function1<GiftEventListener, Unit> {
    override fun invoke(it: GiftEventListener) {
        it.onNewUserGift(notify)
    }
}
