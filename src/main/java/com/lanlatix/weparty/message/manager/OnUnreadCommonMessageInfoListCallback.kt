/*
 * Keeps a list of unread common message info and, when invoked on a MessageListener, delivers it
 * to onUnreadCommonMessageInfoList.
 */
package com.lanlatix.weparty.message.manager

import listener.MessageListener
import app.im.session.UnreadCommonMessageInfo

internal class OnUnreadCommonMessageInfoListCallback(
    private val list: List<UnreadCommonMessageInfo>
) : (MessageListener) -> Unit {

    override fun invoke(listener: MessageListener) {
        listener.onUnreadCommonMessageInfoList(list)
    }
}
