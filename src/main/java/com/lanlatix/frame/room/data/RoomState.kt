package com.lanlatix.frame.room.data

/**
 * Where the current user stands with the voice room (ROOM_IN after a join, ROOM_LEAVE before one
 * and after leaving) and with its media channel (CHANNEL_IN / CHANNEL_LEAVE), as the room flow
 * reports it to its listeners.
 */
enum class RoomState {
    ROOM_IN,
    ROOM_LEAVE,
    CHANNEL_IN,
    CHANNEL_LEAVE,
}
