package com.lanlatix.weparty.module.share

import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.share.ShareServiceImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ShareModule answers from its fallback until the store reports the share split installed, then
 * from the share feature's own service, found through META-INF/services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test installs them
class ShareModuleServiceTest {

    @Test
    fun shareModuleReachesShareServiceImplOnceItsSplitIsInstalled() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue("the build makes a share split", "share" in SplitInstallHost.builtSplits())

        assertFalse(ShareModule.isInstalled())
        // The fallback: no service behind it, and no view model to observe.
        assertNull(ShareModule.getService().getService())

        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "share" })
        ShareModule.setSessionId(7)
        ShareModule.onStateUpdate(
            SplitInstallSessionState.create(7, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("share"), emptyList())
        )

        assertTrue(ShareModule.isInstalled())
        val service = ShareModule.getService()
        assertTrue("service: $service", service is ShareServiceImpl)
        // The feature's service is its own provider.
        assertTrue(service.getService() === service)
    }
}
