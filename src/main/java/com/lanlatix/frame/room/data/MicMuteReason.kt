/*
 * Enumerates reasons a microphone is muted, from user choice to leaving.
 */
package com.lanlatix.frame.room.data

enum class MicMuteReason {
      USER_INITIATIVE,
      USER_MIC_OFF,
      OWNER_SETTING,
      PHONE_CALL,
      LEAVE_ROOM,
      RECORD_PERMISSION_DENIED,
}
