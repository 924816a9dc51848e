package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomPages.openFamilyRoomList
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomPages.ownFamily
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A family without rooms: its room tab shows the "no rooms" state, not a blank grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRoomListEmptyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun familyWithoutRoomsShowsTheNoRoomsState() {
        val other = app.server.state.createAccount()
        app.server.state.rooms.create(other.uid, "Another Family's Room").familyId = ownFamily(app) + 1
        val noRooms = app.getString(com.lanlatix.frame.commonui.R.string.commonui_room_empty)

        val list = openFamilyRoomList(app)

        waitFor("the no-rooms state") { texts(list.view).contains(noRooms) }
        check(!texts(list.view).contains("Another Family's Room"))
    }
}
