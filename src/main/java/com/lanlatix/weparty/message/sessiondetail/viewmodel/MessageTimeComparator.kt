/*
 * Orders message contents by ascending messageTime, so earlier messages sort first.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent

class MessageTimeComparator : Comparator<MessageContent> {
    override fun compare(o1: MessageContent, o2: MessageContent): Int {
        return compareValues(o1.messageTime, o2.messageTime)
    }
}
