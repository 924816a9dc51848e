package com.lanlatix.weparty.profile.userprofile

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.frame.commonui.widget.wheel.WheelView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import com.lanlatix.frame.commonui.R as CommonR

/**
 * Editing the profile: the signed-in user opens the edit page ("/editProfile", what the Me tab's
 * edit entry opens), changes the name and saves; the server stand-in then holds the new name. A
 * name that is only blanks and invisible characters is refused first: the page says so, stays
 * open and sends nothing. A birthday picked on the page's birthday wheels reaches the server as
 * that date (epoch millis).
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EditProfileTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun openEditPage(): EditProfileActivity {
        // The user the app is signed in as (its session outlives one case's application).
        val uid = ProfileModule.getSelfUid()
        // the page edits a copy of the cached self info, as after the Me tab has shown it
        GlobalScope.launch { ProfileModule.fetchUserInfo(uid, false, null) }
        waitFor("the self info") { ProfileModule.getSelfInfo()?.uid == uid }
        return Robolectric.buildActivity(EditProfileActivity::class.java, Intent(app, EditProfileActivity::class.java)).setup().get()
    }

    private fun serverName(): String {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        return synchronized(app.server.state) { app.server.state.accounts[uid]!!.profile.get("name").asString }
    }

    @Test
    fun aChangedNameIsSavedToTheServerAndABlankOneIsRefused() {
        synchronized(app.server.state) {
            val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
            app.server.state.accounts[uid]!!.profile.addProperty("name", "Old Name")
        }
        val page = openEditPage()
        val name = page.findViewById<EditText>(R.id.et_name)
        assertEquals("Old Name", name.text.toString())

        name.setText(" \u200B ")
        page.findViewById<View>(R.id.tv_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.profile_input_name_invalid), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
        assertEquals("Old Name", serverName())
        assertTrue(name.text.isNotEmpty())

        name.setText("Nova Reyes")
        page.findViewById<View>(R.id.tv_save).performClick()

        waitFor("the new name on the server") { serverName() == "Nova Reyes" }
        waitFor("the page to close after the save") { page.isFinishing }
        assertEquals(app.getString(R.string.profile_save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPickedBirthdayReachesTheServerAsThatDate() {
        val page = openEditPage()
        // No birthday set yet: the birthday row opens the wheels at once.
        page.findViewById<View>(R.id.cl_birthDay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = page.supportFragmentManager.findFragmentByTag("WheelBirthdayPicker")!!.requireView()
        // The user turns the wheels to 15 June 1995 (the years start at 1970) and confirms, then saves.
        picker.findViewById<WheelView>(CommonR.id.wheel_year).setCurrentIndex(1995 - 1970)
        picker.findViewById<WheelView>(CommonR.id.wheel_month).setCurrentIndex(Calendar.JUNE)
        picker.findViewById<WheelView>(CommonR.id.wheel_day).setCurrentIndex(15 - 1)
        picker.findViewById<View>(CommonR.id.btn_confirm).performClick()
        page.findViewById<View>(R.id.tv_save).performClick()

        waitFor("the page to close after the save") { page.isFinishing }
        val saved = Calendar.getInstance().apply {
            timeInMillis = synchronized(app.server.state) { app.server.state.accounts[ProfileModule.getSelfUid()]!!.profile.get("birthday").asLong }
        }
        assertEquals(listOf(1995, Calendar.JUNE, 15), listOf(saved.get(Calendar.YEAR), saved.get(Calendar.MONTH), saved.get(Calendar.DAY_OF_MONTH)))
    }
}
