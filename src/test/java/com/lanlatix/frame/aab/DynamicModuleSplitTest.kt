package com.lanlatix.frame.aab

import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import service.loader.ServiceLoader

/**
 * A feature module answers from its fallback until Play reports its split installed, then from the
 * feature's own service found through META-INF/services. Module objects live for the process, so
 * this class needs a JVM of its own (surefire reuseForks=false).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test installs them
class DynamicModuleSplitTest {

    @Test
    fun `account module answers from its fallback until its split is installed, then from the stored session`() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // A session the account feature stored on an earlier run.
        AppPref.isLogin = true
        AppPref.uid = 4242L

        assertFalse(AccountModule.isInstalled())
        assertFalse(AccountModule.isLoggedIn())
        assertEquals(0L, AccountModule.uid)

        // An update for another install session changes nothing.
        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "account" })
        AccountModule.setSessionId(7)
        AccountModule.onStateUpdate(installed(sessionId = 6))
        assertFalse(AccountModule.isLoggedIn())

        // The store reports this module's session installed.
        AccountModule.onStateUpdate(installed(sessionId = 7))

        assertTrue(AccountModule.isInstalled())
        assertTrue(AccountModule.isLoggedIn())
        assertEquals(4242L, AccountModule.uid)
    }

    @Test
    fun `a service that no META-INF services file names loads no provider`() {
        assertEquals(emptyList<Runnable>(), ServiceLoader.load(Runnable::class.java).toList())
    }

    private fun installed(sessionId: Int) = SplitInstallSessionState.create(
        sessionId, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("account"), emptyList()
    )
}
