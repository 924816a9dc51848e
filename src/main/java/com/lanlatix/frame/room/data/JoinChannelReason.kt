package com.lanlatix.frame.room.data

/**
 * Why the media channel is (re)joined; reason is the text recorded in the room flow state.
 */
enum class JoinChannelReason(val reason: String) {
    PLAY_MUSIC("play_music"),
    REJOIN_RUNNABLE("rejoin_runnable"),
    RTC_CHANGED("rtc_changed"),
    SOCKET_RECONNECTED("socket_reconnected"),
}
