/*
 * Orders items by ascending MessageContent.messageId; any element that is not MessageContent
 * throws ClassCastException.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.im.session.MessageContent
import java.util.Comparator

class LocalMessageIdComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MessageContent).messageId, (o2 as MessageContent).messageId)
    }
}
