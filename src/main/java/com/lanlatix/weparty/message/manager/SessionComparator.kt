package com.lanlatix.weparty.message.manager

import app.im.session.SessionListItemData
import java.lang.Long as JavaLong

/**
 * Compares two [SessionListItemData] by latest message time in descending order.
 */
class SessionComparator : Comparator<SessionListItemData> {

    /**
     * The arguments are swapped so sessions with newer latest message times sort first.
     */
    override fun compare(o1: SessionListItemData, o2: SessionListItemData): Int {
        return JavaLong.compare(o2.latestMessageTime, o1.latestMessageTime)
    }
}
