package com.lanlatix.weparty.room.roomlist.family

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages

/**
 * The family page's room list as the family page (FamilyRoomFragment) opens it: the route
 * "/room/family_room_list" with the family's id as its "family_id" argument, in the signed-in
 * app started from its launcher.
 */
internal object FamilyRoomPages {

    fun openFamilyRoomList(app: SignedInApp, familyId: Long): Pair<MainActivity, FamilyRoomListFragment> {
        val (main, _) = RoomListPages.openRoomListTab(app)
        val list = Router.getService("/room/family_room_list") as BaseFragment
        list.arguments = Bundle().apply { putLong("family_id", familyId) }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        RoomListPages.waitFor("the family room list") { list.view != null }
        return main to list as FamilyRoomListFragment
    }
}
