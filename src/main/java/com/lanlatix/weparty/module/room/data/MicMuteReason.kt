/*
 * Reasons a microphone gets muted; the constants carry no extra value.
 */
package com.lanlatix.weparty.module.room.data

/**
 * 闭麦原因
 */
enum class MicMuteReason {
    USER_INITIATIVE,
    USER_MIC_OFF,
    OWNER_SETTING,
    PHONE_CALL,
    LEAVE_ROOM,
    RECORD_PERMISSION_DENIED
}
