package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * Home's first tab, the room list: the popular list shows the rooms the server holds (fullest
 * first), and the following list only the rooms of the owners the user follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListTabTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun popularListsTheServersRoomsAndFollowingOnlyTheFollowedOwners() {
        val state = app.server.state
        val me = selfUid(app)
        val mia = state.createAccount()
        val leo = state.createAccount()
        val lounge = state.rooms.create(mia.uid, "Sunset Lounge")
        val owls = state.rooms.create(leo.uid, "Night Owls")
        synchronized(state.rooms) {
            lounge.members += listOf(mia.uid, 11L, 12L)
            owls.members += leo.uid
        }
        FollowApi.relationsOf(state).let { r -> synchronized(r) { r.follow(me, leo.uid, System.currentTimeMillis()) } }

        val (main, roomList) = openRoomListTab(app)

        // The tab opens on the popular list.
        val popular = page<PopularRoomListFragment>(main, "the popular list")
        waitFor("both rooms listed") { texts(popular.view).containsAll(listOf("Sunset Lounge", "Night Owls")) }
        val shown = texts(popular.view)
        assertTrue("the fuller room comes first", shown.indexOf("Sunset Lounge") < shown.indexOf("Night Owls"))

        // The following list: only the room of the owner the user follows.
        selectList(roomList, Tab.Mine.index)
        val following = page<MineFollowRoomFragment>(main, "the following list")
        waitFor("the followed owner's room") { texts(following.view).contains("Night Owls") }
        assertFalse(texts(following.view).contains("Sunset Lounge"))
    }
}
