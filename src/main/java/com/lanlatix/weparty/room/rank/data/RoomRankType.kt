/*
 * Four ranking periods; isDaily marks TODAY and YESTERDAY as daily boards.
 */
package com.lanlatix.weparty.room.rank.data

enum class RoomRankType {
    TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK;

    val isDaily : Boolean
        get() = this == TODAY || this == YESTERDAY
}
