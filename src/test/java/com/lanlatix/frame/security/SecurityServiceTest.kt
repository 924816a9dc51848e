package com.lanlatix.frame.security

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.host.HostedApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The virtual-container check whose answer the sign-in calls send (virtualApk): an app in the usual
 * /data/data/<package> folder is not taken for one that a container app hosts in its own data folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApp::class)
class SecurityServiceTest {

    @Test
    fun anAppInTheUsualDataFolderIsNotInAVirtualContainer() {
        val app = ApplicationProvider.getApplicationContext<HostedApp>()
        val info = app.applicationInfo
        val dataDir = info.dataDir
        try {
            info.dataDir = "/data/data/${app.packageName}"
            assertFalse(runBlocking { SecurityService().checkSecurityAsync() })

            info.dataDir = "/data/data/com.example.container/virtual/data/user/0/${app.packageName}"
            assertTrue(runBlocking { SecurityService().checkSecurityAsync() })
        } finally {
            info.dataDir = dataDir
        }
    }
}
