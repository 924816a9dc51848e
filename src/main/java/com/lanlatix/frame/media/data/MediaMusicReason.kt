package com.lanlatix.frame.media.data

/**
 * Why the music (audio mixing) play state changed, as the RTC engines report it with each state.
 */
enum class MediaMusicReason {
    UNKNOWN,
    STARTED_BY_USER,
    ONE_LOOP_COMPLETED,
    START_NEW_LOOP,
    ALL_LOOPS_COMPLETED,
    STOPPED_BY_USER,
    REAL_STOPPED_BY_USER,
    PAUSED_BY_USER,
    RESUMED_BY_USER,
    CAN_NOT_OPEN,
    TOO_FREQUENT_CALL,
    INTERRUPTED_EOF,
}
