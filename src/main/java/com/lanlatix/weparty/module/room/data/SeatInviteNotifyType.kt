/*
 * Maps seat-invite notification kinds to integer codes; INVITE, code 1, is the only entry.
 */
package com.lanlatix.weparty.module.room.data

enum class SeatInviteNotifyType(val type: Int) {
    INVITE(1),
}
