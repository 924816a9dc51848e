/*
 * Names the two room list kinds, each carrying an integer value.
 */
package com.lanlatix.weparty.module.room.data

enum class RoomListType(val value: Int) {
    Popular(0),
    FOLLOW(1);
}
