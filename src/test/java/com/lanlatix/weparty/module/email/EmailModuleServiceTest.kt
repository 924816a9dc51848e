package com.lanlatix.weparty.module.email

import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.email.EmailServiceImpl
import com.lanlatix.weparty.host.SplitInstallHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * EmailModule answers from its fallback until the store reports the email split installed, then
 * from the email feature's own service, found through META-INF/services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test installs them
class EmailModuleServiceTest {

    @Test
    fun emailModuleReachesEmailServiceImplOnceItsSplitIsInstalled() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue("the build makes an email split", "email" in SplitInstallHost.builtSplits())

        assertFalse(EmailModule.isInstalled())
        // The fallback: no service behind it.
        assertNull(EmailModule.getService().getService())

        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "email" })
        EmailModule.setSessionId(3)
        EmailModule.onStateUpdate(
            SplitInstallSessionState.create(3, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("email"), emptyList())
        )

        assertTrue(EmailModule.isInstalled())
        assertTrue("service: ${EmailModule.getService()}", EmailModule.getService() is EmailServiceImpl)
    }
}
