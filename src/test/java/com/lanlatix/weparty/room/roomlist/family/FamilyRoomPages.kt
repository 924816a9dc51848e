package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.room.roomlist.RoomListPages

/**
 * The family's room list as the app shows it: the family home ("/family/home") of the user's own
 * family, whose room tab (FamilyRoomFragment) opens "/room/family_room_list" for that family.
 */
internal object FamilyRoomPages {

    /** A family the user owns on the server; gives its id. */
    fun ownFamily(app: SignedInApp): Long = synchronized(app.server.state.conversations) {
        val self = RoomListPages.selfUid(app)
        app.server.state.conversations.createFamily(self, "Reed family").apply { members += self }.groupId
    }

    fun openFamilyRoomList(app: SignedInApp): FamilyRoomListFragment {
        val home = FamilyPages.open(FamilyPages.start(app), "/family/home", FamilyHomeActivity::class.java)
        return RoomListPages.page(home, "the family's room list")
    }
}
