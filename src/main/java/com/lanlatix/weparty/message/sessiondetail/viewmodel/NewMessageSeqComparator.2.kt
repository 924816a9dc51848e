/*
 * Orders message contents oldest first by messageTime; compareValues places a null value before
 * any other.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent

internal class NewMessageSeqComparator : Comparator<MessageContent> {
    override fun compare(o1: MessageContent, o2: MessageContent): Int {
        return compareValues(o1.messageTime, o2.messageTime)
    }
}
