package com.lanlatix.weparty.module.setting

import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.setting.SettingServiceImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * SettingModule answers from its fallback until the store reports the setting split installed, then
 * from the setting feature's own service, found through META-INF/services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test installs them
class SettingModuleServiceTest {

    @Test
    fun settingModuleReachesSettingServiceImplOnceItsSplitIsInstalled() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue("the build makes a setting split", "setting" in SplitInstallHost.builtSplits())

        assertFalse(SettingModule.isInstalled())
        // The fallback: no service behind it.
        assertNull(SettingModule.getService().getService())

        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "setting" })
        SettingModule.setSessionId(5)
        SettingModule.onStateUpdate(
            SplitInstallSessionState.create(5, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("setting"), emptyList())
        )

        assertTrue(SettingModule.isInstalled())
        val service = SettingModule.getService()
        assertTrue("service: $service", service is SettingServiceImpl)
        // The feature's service is its own provider.
        assertTrue(service.getService() === service)
    }
}
