package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.MineFollowRoomFragment
import com.lanlatix.weparty.room.roomlist.fragment.PopularRoomListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The following list with no room of a followed owner shows the page's "no rooms" state instead
 * of a blank list (other owners' rooms stay out of it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListEmptyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun followingWithoutFollowedRoomsShowsTheNoRoomsState() {
        // Someone else's room, whose owner the user does not follow: the following list stays empty.
        val other = app.server.state.createAccount()
        app.server.state.rooms.create(other.uid, "Not Followed")
        val noRooms = app.getString(com.lanlatix.frame.commonui.R.string.commonui_room_empty)

        val (main, roomList) = openRoomListTab(app)
        val popular = page<PopularRoomListFragment>(main, "the popular list")
        waitFor("the room on the popular list") { texts(popular.view).contains("Not Followed") }

        selectList(roomList, Tab.Mine.index)
        val following = page<MineFollowRoomFragment>(main, "the following list")
        waitFor("the following list's no-rooms state") { texts(following.view).contains(noRooms) }
        check(!texts(following.view).contains("Not Followed"))
    }
}
