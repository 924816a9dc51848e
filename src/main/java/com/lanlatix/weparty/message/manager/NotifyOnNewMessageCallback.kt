/*
 * Holds one session and, when invoked with a MessageListener, passes it to that listener's
 * onNewMessage.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener
import app.im.session.SessionListItemData

internal class NotifyOnNewMessageCallback(
    private val sessionInfo: SessionListItemData
) : (MessageListener) -> Unit {

    override fun invoke(listener: MessageListener) {
        listener.onNewMessage(sessionInfo)
    }
}
