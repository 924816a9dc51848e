/*
 * Callback that passes a fixed unread common-message count to each MessageListener it is given.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener

internal class CommonUnreadCountCallback(private val count: Int) : (MessageListener) -> Unit {
    override fun invoke(it: MessageListener) {
        it.onAllUnReadCommonMsgCountChanged(count)
    }
}
