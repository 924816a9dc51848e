package com.lanlatix.weparty.room.roomlist.country

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.country.CountryRoomPages.countryList
import com.lanlatix.weparty.room.roomlist.country.CountryRoomPages.openCountryRow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A country without rooms: its list shows the "no rooms" state instead of a blank grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CountryRoomListEmptyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun countryWithoutRoomsShowsTheNoRoomsState() {
        val state = app.server.state
        state.rooms.create(state.createAccount().uid, "Lagos Room").country = "NG"
        val noRooms = app.getString(com.lanlatix.frame.commonui.R.string.commonui_room_empty)

        // A row whose first tab is a country with no rooms.
        val (main, _) = openCountryRow(app, listOf("JP", "NG"))

        val japan = countryList(main, "JP")
        waitFor("Japan's no-rooms state") { texts(japan.view).contains(noRooms) }
        check(!texts(japan.view).contains("Lagos Room"))
    }
}
