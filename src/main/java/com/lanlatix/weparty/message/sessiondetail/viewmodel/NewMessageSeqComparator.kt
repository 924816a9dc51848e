/*
 * Orders items by ascending MessageContent.messageTime; any element that is not MessageContent
 * throws ClassCastException.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent
import java.util.Comparator

class NewMessageSeqComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MessageContent).messageTime, (o2 as MessageContent).messageTime)
    }
}
