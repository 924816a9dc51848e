/*
 * Chat operations, each tied to a fixed integer code op from 0 to 5.
 */
package com.lanlatix.weparty.room.chat.data

enum class ChatOperate(val op: Int) {
    ROOM_OPEN(0),
    ROOM_CLOSE(1),
    USER_MUTE(2),
    USER_UN_MUTE(3),
    GET_STATUS(4),
    OPEN_FOR_MIC_USER_AND_ADMIN(5);

    companion object
}
