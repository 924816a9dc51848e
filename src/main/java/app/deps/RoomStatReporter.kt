package app.deps

import app.common.base.Result2

/**
 * Reports how the room's steps went (the join controller reports each media channel join: the
 * channel, its room, how long it took and its result).
 */
interface RoomStatReporter {
    fun reportJoinChannel(channel: String, roomId: Long, durationMs: Long, result: Result2<*>)
}
