/*
 * Stateless comparator ordering message contents by ascending messageTime, with equal times
 * comparing as zero.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent

internal object MessageTimeComparator : Comparator<MessageContent> {

    override fun compare(o1: MessageContent, o2: MessageContent): Int {
        return compareValues(o1.messageTime, o2.messageTime)
    }
}
