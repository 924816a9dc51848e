package com.lanlatix.weparty.room.roomlist.country

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.country.CountryRoomPages.countryList
import com.lanlatix.weparty.room.roomlist.country.CountryRoomPages.openCountryRow
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room list's country lists: the first tab lists the rooms of every country the server holds;
 * picking a country in the country picker opens that country's list, with its rooms only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CountryRoomListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun pickingACountryShowsThatCountrysRooms() {
        val state = app.server.state
        fun room(name: String, country: String) = state.rooms.create(state.createAccount().uid, name).also { it.country = country }
        room("Rio Room", "BR")
        room("Delhi Room", "IN")
        room("Austin Room", "US")

        // Tabs for the first five codes ("" : all); BR and IN are only in the picker.
        val (main, row) = openCountryRow(app, listOf("", "US", "GB", "FR", "DE", "BR", "IN"))

        val all = countryList(main, "")
        waitFor("every country's rooms") { texts(all.view).containsAll(listOf("Rio Room", "Delhi Room", "Austin Room")) }

        // The add button opens the picker with the countries to pick from.
        row.requireView().findViewById<android.view.View>(com.lanlatix.weparty.room.R.id.btn_add).performClick()
        val open = shadowOf(main).nextStartedActivityForResult
        assertEquals(SelectRoomListCountryActivity::class.java.name, open.intent.component?.className)
        val picker = Robolectric.buildActivity(SelectRoomListCountryActivity::class.java, open.intent).setup().get()
        val countries = picker.findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_country)
        waitFor("the picker's countries") { (countries.adapter?.itemCount ?: 0) == 6 }
        countries.measure(1080, 1920)
        countries.layout(0, 0, 1080, 1920)
        countries.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // BR
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        val brazil = countryList(main, "BR")
        waitFor("Brazil's room") { texts(brazil.view).contains("Rio Room") }
        assertFalse(texts(brazil.view).contains("Delhi Room"))
        assertFalse(texts(brazil.view).contains("Austin Room"))
    }
}
