/*
 * Sets clubRoomId from the "extra_club_room_id" argument. A stored long is used first, then a
 * numeric string, and otherwise the existing value is kept.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.RouterInjector

// Injects router arguments into EnterClubRoomDialog.
class EnterClubRoomDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val currentRoot = target as com.lanlatix.weparty.brilelio.EnterClubRoomDialog

        currentRoot.clubRoomId = currentRoot.arguments?.let {
            val targetLong = it.getString("extra_club_room_id")?.toLongOrNull() ?: currentRoot.clubRoomId
            it.getLong("extra_club_room_id", targetLong)
        } ?: currentRoot.clubRoomId
    }
}
