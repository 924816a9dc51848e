/*
 * Request values for leaving a room, with a given reason.
 */
package app.room

import com.lanlatix.frame.room.data.LeaveRoomReason

data class LeaveRoomReq(
    val roomId: Long,
    val reason: LeaveRoomReason
)
