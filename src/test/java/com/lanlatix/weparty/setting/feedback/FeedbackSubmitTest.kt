package com.lanlatix.weparty.setting.feedback

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.SettingPageHost
import databinding.ActivityFeedbackBinding
import com.lanlatix.weparty.account.login.manager.loginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.ViewGroup
import stubs.server.SettingApi

/**
 * The Me tab's Feedback row opens the feedback page (route /feedback): a problem of the chosen type is
 * sent to the server with its description and contact, and the page says so; a description that is
 * under five characters once trimmed sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class FeedbackSubmitTest {

    private fun open(app: StoredSessionApp): Pair<FeedbackActivity, ActivityFeedbackBinding> {
        val page = SettingPageHost.openFromMeTab(app, com.lanlatix.weparty.profile.R.string.profile_feedback,
            FeedbackActivity::class.java)
        return page to ActivityFeedbackBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** What the server stand-in holds (one server serves every test of the run). */
    private fun sent(app: StoredSessionApp) = SettingApi.feedbackOf(app.server.state).let { synchronized(it) { it.toList() } }

    @Test
    fun suggestionIsSentWithItsTextAndContact() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val (page, views) = open(app)
        val before = sent(app).size
        assertFalse(views.btnComplete.isEnabled)

        views.tvSuggestion.performClick()
        views.etProblemDesc.setText("The gift panel stays blank")
        views.etContact.setText("mia@example.com")
        assertTrue(views.tvSuggestion.isSelected)
        assertFalse(views.tvAppError.isSelected)
        assertTrue(views.btnComplete.isEnabled)
        views.btnComplete.performClick()

        SessionHost.awaitTrue("the feedback at the server") { sent(app).size > before }
        val feedback = sent(app).last()
        assertEquals(before + 1, sent(app).size)
        assertEquals(loginManager.getUid(), feedback.uid)
        assertEquals(FeedBackIssueType.SUGGESTION.value, feedback.issueType)
        assertEquals("The gift panel stays blank", feedback.desc)
        assertEquals("mia@example.com", feedback.contact)
        assertEquals(emptyList<String>(), feedback.images)
        SessionHost.awaitTrue("the sent toast") {
            ShadowToast.getTextOfLatestToast() == page.getString(R.string.setting_toast_feedback_success)
        }
    }

    @Test
    fun descriptionShorterThanFiveCharactersOnceTrimmedSendsNothing() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val (page, views) = open(app)
        val before = sent(app).size

        // Seven characters with the spaces: the button turns on, but the page trims before sending.
        views.etProblemDesc.setText("  bug  ")
        assertTrue(views.btnComplete.isEnabled)
        views.btnComplete.performClick()

        // What a send would take to reach the server stand-in (a real socket) and come back.
        val until = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(before, sent(app).size)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }
}
