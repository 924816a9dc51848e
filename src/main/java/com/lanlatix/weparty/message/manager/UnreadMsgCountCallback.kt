/*
 * Callback that delivers a fixed total unread message count to a MessageListener.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener

internal class UnreadMsgCountCallback(private val count: Int) : (MessageListener) -> Unit {
    override fun invoke(it: MessageListener) {
        it.onAllUnReadMsgCountChanged(count)
    }
}
