package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.login.email.EmailBindActivity
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.signinreward.dialog.EmailBindGuideDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home opened by a login ("/main" with extra_account_login) for an account with no email bound:
 * the room list offers to bind one ("/operation/email/bind_dialog"), and its button opens the
 * email binding page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListEmailBindTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aLoginWithoutABoundEmailOffersToBindOne() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("extra_account_login", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        fun dialog() = allFragments(main.supportFragmentManager).filterIsInstance<EmailBindGuideDialog>().firstOrNull { it.view != null }
        waitFor("the bind-email dialog") { dialog() != null }

        dialog()!!.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitFor("the dialog closed") { dialog() == null }
        val started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == EmailBindActivity::class.java.name }
        assertEquals(EmailBindActivity::class.java.name, started?.component?.className)
    }
}
