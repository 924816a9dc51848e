package com.lanlatix.weparty.room.roomlist.family

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomPages.openFamilyRoomList
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomPages.ownFamily
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The room tab of the user's family shows the rooms the server holds under that family, and no other family's. */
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
        val family = ownFamily(app)
        state.rooms.create(ana.uid, "Family Hearth").familyId = family
        state.rooms.create(ben.uid, "Family Porch").familyId = family
        state.rooms.create(cid.uid, "Other Clan Hall").familyId = family + 1

        val list = openFamilyRoomList(app)

        waitFor("the family's two rooms") { texts(list.view).containsAll(listOf("Family Hearth", "Family Porch")) }
        assertFalse(texts(list.view).contains("Other Clan Hall"))
    }
}
