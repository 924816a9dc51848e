package com.lanlatix.frame.room.data

/**
 * Why the media channel is left; reason is the text recorded in the room flow state.
 */
enum class LeaveChannelReason(val reason: String) {
    INITIATIVE("initiative"),
    CLOSE_MUSIC("close_music"),
    JOIN_CHANNEL_ROOM_SWITCH("join_channel_room_switch"),
    RTC_CHANGED("rtc_changed"),
    SOCKET_CLOSED("socket_closed"),
}
