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
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.eidt.EditPartyActivity
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity

/**
 * Editing a party from its detail page: the creator's change reaches the server stand-in, which
 * sends the party back to review.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class EditPartyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun editingAPartyFromItsDetailSendsTheChangeToTheServer() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val cover = "https://cdn.test/party/cover_c.png"
        server.state.parties.officialCovers.add(cover)
        val mine = server.state.parties.create(me, config("Old topic", "old plan", now() + 3600, 2).apply {
            addProperty("activityCover", cover)
        }, PartyStatus.PUBLISHED)

        Router.createRequest(app, "/party/party_detail").apply {
            intent.putExtra("extra_activity_id", mine.activityId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.route()
        val detail = Robolectric.buildActivity(PartyDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the detail page") { texts(detail.window.decorView).contains("Old topic") }

        // The creator's edit button opens the editor filled with the party as it is.
        views(detail.window.decorView).filterIsInstance<CommonTopBar>().first().rightView.performClick()
        val editorIntent = nextActivity(detail)
        assertEquals(EditPartyActivity::class.java.name, editorIntent.component?.className)
        val editor = Robolectric.buildActivity(EditPartyActivity::class.java, editorIntent).setup().get()
        val topic = editor.findViewById<EditText>(R.id.et_activity_theme)
        assertEquals("Old topic", topic.text.toString())
        topic.setText("New topic")
        editor.findViewById<View>(R.id.btn_next).performClick()

        val coverPage = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, nextActivity(editor)).setup().get()
        val finish = coverPage.findViewById<View>(R.id.btn_finish)
        waitFor("the cover page ready") { finish.isEnabled }
        finish.performClick()

        waitFor("the change on the server") { synchronized(server.state.parties) { mine.config.get("topic").asString } == "New topic" }
        assertEquals("old plan", mine.config.get("description").asString)
        assertEquals(cover, mine.config.get("activityCover").asString)
        // An edited party goes back to review; the page returns to the party's detail.
        assertEquals(PartyStatus.AUDITING, mine.review)
        waitFor("back to the detail") {
            val next = shadowOf(coverPage).peekNextStartedActivity()
            next?.component?.className == PartyDetailActivity::class.java.name && next.getLongExtra("extra_activity_id", 0L) == mine.activityId
        }
    }
}
