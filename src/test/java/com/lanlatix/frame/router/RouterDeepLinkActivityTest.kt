package com.lanlatix.frame.router

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.host.FirebaseHost
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * partyjoy://weparty/<path> links, as a browser or a push tap sends them, for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test installs them
class RouterDeepLinkActivityTest {

    private lateinit var app: App

    @Before
    fun signedIn() {
        app = ApplicationProvider.getApplicationContext()
        FirebaseHost.start(app)
        AppPref.isLogin = true
        AppPref.uid = 1001L
        AppPref.needRegister = false
        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "account" })
        AccountModule.setSessionId(1)
        AccountModule.onStateUpdate(
            SplitInstallSessionState.create(1, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("account"), emptyList())
        )
    }

    /** Opens the link the way the system does: the manifest's filter picks the activity. */
    private fun openLink(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.packageManager.resolveActivity(view, 0)!!
        assertEquals(RouterDeepLinkActivity::class.java.name, resolved.activityInfo.name)
        val deepLink = Robolectric.buildActivity(RouterDeepLinkActivity::class.java, view).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertTrue(deepLink.get().isFinishing)
        return next
    }

    @Test
    fun `a link opens its route's activity through the main screen, with the link's query as extras`() {
        val main = openLink("partyjoy://weparty/account/phone/input?from=push_tap")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("/account/phone/input", Uri.parse(main.getStringExtra(deeplinkRouterManager.dispatchPathKey)).path)

        // The main screen dispatches the link as it is created; showing home is not this test's job.
        Robolectric.buildActivity(MainActivity::class.java, main).create()
        val route = shadowOf(app).nextStartedActivity
        assertEquals(PhoneInputActivity::class.java.name, route.component?.className)
        assertEquals("push_tap", route.getStringExtra("from"))
    }

    @Test
    fun `an unknown path falls back to the main screen and opens nothing else`() {
        val main = openLink("partyjoy://weparty/no/such/page")
        assertEquals(MainActivity::class.java.name, main.component?.className)

        // The main screen dispatches the link as it is created; showing home is not this test's job.
        Robolectric.buildActivity(MainActivity::class.java, main).create()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun `a link to the main screen itself carries no path to dispatch`() {
        val main = openLink("partyjoy://weparty/main")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertNull(main.getStringExtra(deeplinkRouterManager.dispatchPathKey))
    }
}
