package com.lanlatix.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.host.FirebaseHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Without a signed-in user a link is not opened: the main screen sends the user to login, and the
 * link travels along so login can open it afterwards. Runs in a JVM of its own (surefire
 * reuseForks=false), since the account module is a process-wide object.
 */
@RunWith(RobolectricTestRunner::class)
class RouterLoginRuleTest {

    @Test
    fun `a signed-out user is sent to login carrying the link`() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FirebaseHost.start(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("partyjoy://weparty/account/phone/input?from=push_tap"))
        Robolectric.buildActivity(RouterDeepLinkActivity::class.java, view).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = started(app, MainActivity::class.java.name)

        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The start's own calls may send the signed-out user to login first (without the link).
        val login = started(app, LoginActivity::class.java.name) { it.hasExtra(deeplinkRouterManager.dispatchPathKey) }
        assertEquals("/account/phone/input", Uri.parse(login.getStringExtra(deeplinkRouterManager.dispatchPathKey)).path)
        assertEquals("push_tap", login.getStringExtra("from"))
    }

    private fun started(app: App, className: String, carrying: (Intent) -> Boolean = { true }): Intent {
        val starts = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return starts.firstOrNull { it.component?.className == className && carrying(it) }
            ?: throw AssertionError("$className not started (started: ${starts.map { it.component?.className }})")
    }
}
