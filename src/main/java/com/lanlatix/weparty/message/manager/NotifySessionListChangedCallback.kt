/*
 * Stores a session list given at construction and, when invoked on a MessageListener, passes it to
 * onSessionListChanged.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener
import app.im.session.SessionListItemData

internal class NotifySessionListChangedCallback(
    private val pinnedSessionList: List<SessionListItemData>
) : (MessageListener) -> Unit {

    override fun invoke(listener: MessageListener) {
        listener.onSessionListChanged(pinnedSessionList)
    }
}
