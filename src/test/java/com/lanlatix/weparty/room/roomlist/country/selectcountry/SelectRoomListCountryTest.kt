package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.host.SplitInstallHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The room list's country picker: it lists the countries it was opened with, and picking one
 * closes it with that country as its result.
 */
@RunWith(RobolectricTestRunner::class)
class SelectRoomListCountryTest {

    @Test
    fun pickingACountryReturnsItAsTheResult() {
        // The room feature's split (its layouts) installed, as on a device that has it.
        SplitInstallHost.install(ApplicationProvider.getApplicationContext())
        val open = Intent(ApplicationProvider.getApplicationContext(), SelectRoomListCountryActivity::class.java)
            .putStringArrayListExtra("extra_country_list", arrayListOf("US", "BR", "IN"))
            .putExtra("extra_selected_country", "BR")
        val picker = Robolectric.buildActivity(SelectRoomListCountryActivity::class.java, open).setup().get()
        val list = picker.findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_country)

        val deadline = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("IN", shadowOf(picker).resultIntent.getStringExtra("result_extra_selected_country"))
    }
}
