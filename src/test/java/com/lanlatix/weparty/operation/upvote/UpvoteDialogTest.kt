package com.lanlatix.weparty.operation.upvote

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.storage.AppPref
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.askToRateApp

/**
 * When the server asks the signed-in user to rate the app, home shows the rate-app dialog
 * (/operation/upvote, through the operation route table); a low rating closes it and sends
 * the user to feedback with a tip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UpvoteDialogTest {

    @Test
    fun rateAppRequestShowsTheDialogAndALowRatingGoesToFeedback() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The start's later tasks (the operation feature's start among them) run 3 s after home shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        fun dialog() = main.supportFragmentManager.fragments.filterIsInstance<UpvoteDialog>().firstOrNull()
        val deadline = System.currentTimeMillis() + 20_000
        var lastAsk = 0L
        while (dialog() == null && System.currentTimeMillis() < deadline) {
            if (System.currentTimeMillis() - lastAsk > 500) {
                app.server.state.askToRateApp(AppPref.uid)
                lastAsk = System.currentTimeMillis()
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = dialog()
        assertNotNull("rate-app dialog on home", shown)
        val root = shown!!.requireView()

        // Two stars: feedback, with the tip, and the dialog closes.
        root.findViewById<android.view.View>(R.id.iv_star2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.operation_rate_app_feedback_tips), ShadowToast.getTextOfLatestToast())
        assertNull(dialog())
    }
}
