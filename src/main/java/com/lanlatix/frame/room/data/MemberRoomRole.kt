/*
 * Enumerates a member's room role: unknown, owner, admin or audience.
 */
package com.lanlatix.frame.room.data

enum class MemberRoomRole {
   UNKNOWN,
   OWNER,
   ADMIN,
   AUDIENCE,
}
