/*
 * Wraps a list of sessions so that each MessageListener this is invoked on receives that list
 * through onNewGroupMessage.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener
import app.im.session.SessionListItemData

internal class NotifyOnNewGroupMessageCallback(
    private val sessionInfoList: List<SessionListItemData>
) : (MessageListener) -> Unit {

    override fun invoke(listener: MessageListener) {
        listener.onNewGroupMessage(sessionInfoList)
    }
}
