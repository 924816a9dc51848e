/*
 * Maps kick-out reasons to Long codes; only lock-room invisibility, code 3, is defined.
 */
package com.lanlatix.weparty.room.data

enum class RoomKickOutReason(val value: Long) {
    KickInvisibleByLockRoom(3),
}
