package com.lanlatix.weparty.setting.region

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.search.SearchActivity
import com.lanlatix.weparty.search.R as SearchR
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingPageHost
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RegionApi

/**
 * Changing region. A user's page (the Me tab's change-region row) lists the server's regions
 * (user/getRegionUserInfo) and switches to the one tapped; an official's page (Settings' change-region
 * row) lists the region codes (region/codes), shows the current region (region/current) and switches
 * (region/change). Both read and change the account's one region on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class ChangeRegionTest {
    private val app get() = RuntimeEnvironment.getApplication() as StoredSessionApp
    private val state get() = app.server.state

    /** The user, a super admin (the Settings row shows to officials), is in region [region] and has changed none; the server has three regions. */
    private fun anOfficialIn(region: String): Long {
        val self = ProfileModule.getSelfUid()
        synchronized(state) { state.accounts[self]!!.profile.apply { addProperty("role", 2); addProperty("region", region) } }
        val regions = RegionApi.of(state)
        synchronized(regions) {
            if (regions.list.isEmpty()) listOf("AE", "SA", "EG").forEach { regions.add(it) }
            regions.changed.remove(self) // no change made yet
        }
        return self
    }

    private fun regionOf(uid: Long) = synchronized(state) { state.accounts[uid]!!.region }

    /**
     * Runs the main looper a task at a time until the server holds [region] for [uid]: once the
     * switch answers, the page restarts the app (its process ends), so the test stops before that.
     */
    private fun awaitRegionOnServer(uid: Long, region: String) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (regionOf(uid) != region) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: region $region (seen ${regionOf(uid)})")
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(5)
        }
    }

    @Test
    fun theUsersPageListsTheRegionsAndSwitches() {
        val self = anOfficialIn("AE")
        val page = SettingPageHost.openFromMeTab(app, com.lanlatix.weparty.profile.R.string.profile_change_region_title, ChangeRegionActivity::class.java)
        val list = page.binding.listView
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_region).text.toString() }
        SessionHost.awaitTrue("the regions") { titles() == listOf("AE", "SA", "EG") }

        list.getChildAt(1).findViewById<View>(R.id.cl_change_btn).performClick()
        SettingPageHost.confirm(page)
        awaitRegionOnServer(self, "SA")
    }

    @Test
    fun theOfficialsPageShowsTheCurrentRegionAndSwitches() {
        val self = anOfficialIn("SA")
        val settings = SettingPageHost.openSettings(app)
        SettingPageHost.tapRow(settings, settings.getString(R.string.setting_change_region))
        val page = Robolectric.buildActivity(OfficialChangeRegionActivity::class.java,
            SessionHost.awaitStarted(app, settings, OfficialChangeRegionActivity::class.java.name)).setup().get()
        val current = page.findViewById<TextView>(R.id.tv_current_region)
        fun rows() = SettingPageHost.views<QMUICommonListItemView>(page.findViewById<View>(R.id.region_list))
        SessionHost.awaitTrue("the region codes") { rows().map { it.text.toString() } == listOf("AE", "SA", "EG") }
        assertEquals(page.getString(R.string.setting_current_region, "SA"), current.text.toString())

        rows().single { it.text.toString() == "EG" }.performClick()
        SettingPageHost.confirm(page)
        awaitRegionOnServer(self, "EG")
    }

    @Test
    fun theRegionSearchOffersTheChangeOnAnotherRegionsRowAndSwitches() {
        val self = anOfficialIn("AE")
        val friend = synchronized(state) { state.createAccount().also { it.profile.addProperty("region", "SA") } }
        val main = SessionHost.launch(app)
        SessionHost.awaitTrue("the user's region") { ProfileModule.getSelfInfo()?.region == "AE" }
        // The region search page (scene 3), as a web page opens it.
        val page = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(main, SearchActivity::class.java).putExtra("extra_scene", 3)).setup().get()
        page.findViewById<EditText>(SearchR.id.et_search).setText(friend.shortId.toString())
        page.findViewById<View>(SearchR.id.v_change_region).findViewById<View>(SearchR.id.add_button).performClick()
        fun rows() = page.findViewById<RecyclerView>(SearchR.id.rv_regions)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        fun row(region: String) = rows().single { it.findViewById<TextView>(SearchR.id.tv_region).text.toString() == region }
        SessionHost.awaitTrue("the regions") { rows().map { it.findViewById<TextView>(SearchR.id.tv_region).text.toString() } == listOf("AE", "SA", "EG") }
        assertEquals("no change on the user's own region", View.GONE, row("AE").findViewById<View>(SearchR.id.cl_change_btn).visibility)
        assertEquals(View.VISIBLE, row("SA").findViewById<View>(SearchR.id.cl_change_btn).visibility)

        row("SA").findViewById<View>(SearchR.id.cl_change_btn).performClick()
        SettingPageHost.confirm(page)
        awaitRegionOnServer(self, "SA")
    }
}
