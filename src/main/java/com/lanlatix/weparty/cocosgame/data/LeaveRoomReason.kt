/*
 * Enumerates reasons for leaving a room, each with its string value.
 */
package com.lanlatix.weparty.cocosgame.data

/**
 * @param reason 退出原因,initiative=主动退出
 */
enum class LeaveRoomReason(val reason: String) {
    INITIATIVE("initiative"),
}
