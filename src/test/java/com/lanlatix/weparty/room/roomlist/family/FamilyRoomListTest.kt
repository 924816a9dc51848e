package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomPages.openFamilyRoomList
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A family's room list shows the rooms the server holds under that family, and no other family's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRoomListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun familyListShowsTheFamilysRoomsOnly() {
        val state = app.server.state
        val ana = state.createAccount()
        val ben = state.createAccount()
        val cid = state.createAccount()
        state.rooms.create(ana.uid, "Family Hearth").familyId = 77L
        state.rooms.create(ben.uid, "Family Porch").familyId = 77L
        state.rooms.create(cid.uid, "Other Clan Hall").familyId = 88L

        val (_, list) = openFamilyRoomList(app, 77L)

        waitFor("the family's two rooms") { texts(list.view).containsAll(listOf("Family Hearth", "Family Porch")) }
        assertFalse(texts(list.view).contains("Other Clan Hall"))
    }
}
