package com.lanlatix.weparty.room.roomlist

import androidx.recyclerview.widget.RecyclerView
import app.room.model.RoomContentModel
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.adapter.RoomListAdapter
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * The following list pages: it opens with the first 20 followed rooms, and scrolling to its end
 * loads the rest, each room once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FollowRoomPagingTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfFollowedRooms() {
        val state = app.server.state
        val owner = state.createAccount()
        val rooms = (1..25).map { state.rooms.create(owner.uid, "Followed room $it") }
        FollowApi.relationsOf(state).let { r -> synchronized(r) { r.follow(selfUid(app), owner.uid, System.currentTimeMillis()) } }

        val (main, roomList) = openRoomListTab(app)
        selectList(roomList, Tab.Mine.index)
        val following = page<MineFollowRoomFragment>(main, "the following list")
        val list = following.requireView().findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_room_list)
        val adapter = list.adapter as RoomListAdapter
        fun shownRooms() = adapter.data.filterIsInstance<RoomContentModel>().map { it.item.roomId }

        waitFor("the first page") { shownRooms().size == 20 }

        list.scrollToPosition(adapter.itemCount - 1)
        waitFor("the second page") { shownRooms().size == 25 }
        assertEquals(rooms.map { it.roomId }.toSet(), shownRooms().toSet())
        assertEquals(25, shownRooms().distinct().size)
    }
}
