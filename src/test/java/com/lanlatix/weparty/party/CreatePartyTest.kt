package com.lanlatix.weparty.party

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.party.PartyPages.allFragments
import com.lanlatix.weparty.party.PartyPages.config
import com.lanlatix.weparty.party.PartyPages.dialog
import com.lanlatix.weparty.party.PartyPages.nextActivity
import com.lanlatix.weparty.party.PartyPages.now
import com.lanlatix.weparty.party.PartyPages.texts
import com.lanlatix.weparty.party.PartyPages.views
import com.lanlatix.weparty.party.PartyPages.waitFor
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
import stubs.server.PartyStatus
import com.lanlatix.frame.commonui.widget.wheel.WheelView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.party.eidt.EditPartyActivity
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity

/**
 * Creating a party: what the user types and picks in the editor and on the cover page reaches the
 * server stand-in as the new party's config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CreatePartyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun creatingAPartySendsWhatTheUserEnteredToTheServer() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val covers = listOf("https://cdn.test/party/cover_a.png", "https://cdn.test/party/cover_b.png")
        server.state.parties.officialCovers.addAll(covers)

        // The square's create button opens the editor in create mode.
        Router.createRequest(app, "/party/edit_party").apply {
            intent.putExtra("extra_edit_type", PartyEditType.Create.type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.route()
        val editorIntent = shadowOf(app).nextStartedActivity
        assertEquals(EditPartyActivity::class.java.name, editorIntent.component?.className)
        val editor = Robolectric.buildActivity(EditPartyActivity::class.java, editorIntent).setup().get()
        val next = editor.findViewById<View>(R.id.btn_next)
        assertFalse("nothing entered yet", next.isEnabled)

        editor.findViewById<EditText>(R.id.et_activity_theme).setText("Board games")
        editor.findViewById<EditText>(R.id.et_activity_desc).setText("Catan and snacks")
        // Three hours (the wheel's third entry), starting at the start wheel's default: its first
        // selectable time, a day from now.
        val duration = editor.dialog("SelectDurationDialog", editor.findViewById(R.id.cl_duration))
        duration.findViewById<WheelView>(R.id.wheel_duration).setCurrentIndex(2)
        duration.findViewById<View>(R.id.btn_confirm).performClick()
        val picked = now()
        editor.dialog("SelectStartTimeDialog", editor.findViewById(R.id.cl_start_time))
            .findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("all entered", next.isEnabled)

        // Next: the cover page, where the first official cover is picked by default.
        next.performClick()
        val coverIntent = nextActivity(editor)
        assertEquals(SelectPartyCoverActivity::class.java.name, coverIntent.component?.className)
        val coverPage = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, coverIntent).setup().get()
        val finish = coverPage.findViewById<View>(R.id.btn_finish)
        waitFor("a cover picked") { finish.isEnabled }
        finish.performClick()

        waitFor("the party on the server") { server.state.parties.activities.values.any { it.creatorUid == me } }
        val created = server.state.parties.activities.values.single { it.creatorUid == me }
        assertEquals(PartyStatus.AUDITING, created.review)
        val config = created.config
        assertEquals("Board games", config.get("topic").asString)
        assertEquals("Catan and snacks", config.get("description").asString)
        assertEquals(3L, config.get("activityDuration").asLong)
        assertEquals(server.state.parties.officialCovers.first(), config.get("activityCover").asString)
        // The start wheel works in whole minutes.
        val start = config.get("activityStartupTime").asLong
        assertTrue("start $start vs $picked", Math.abs(start - (picked + 24 * 3600)) <= 120)
    }
}
