/*
 * Callback pair reporting whether leaving a room succeeded, along with the reason.
 */
package app.room.leave

import com.lanlatix.frame.room.data.LeaveRoomReason

interface LeaveRoomListener {
    fun onLeaveRoomSucceeded(reason: LeaveRoomReason)
    fun onLeaveRoomFailed(reason: LeaveRoomReason)
}
