/*
 * Kinds of empty or failed states a room list shows.
 */
package com.lanlatix.weparty.room.roomlist

enum class RoomListErrorEmptyType {
    PopularEmpty, FollowEmpty, RecentEmpty,
    NetError
}
