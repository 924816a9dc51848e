/*
 * Maps whether the user is in a room to integer codes 0 and 1.
 */
package com.lanlatix.weparty.room.data

enum class InRoom(val value: Int) {
    NOT_IN(0),
    IN(1);
}
