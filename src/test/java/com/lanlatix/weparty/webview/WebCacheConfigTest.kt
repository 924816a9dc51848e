package com.lanlatix.weparty.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The server's global web config names the web version whose cache must go (clear_cache_version): the
 * app's web service clears the web cache when the device's version is older, but not while a web page
 * is open; the next config check after the page closes clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WebCacheConfigTest.ClearBelowApp::class)
class WebCacheConfigTest {

    /** A signed-in device; the server's web config (GLOBAL_WEB_CONFIG, 18) clears below 1.0.1. */
    class ClearBelowApp : StoredSessionApp() {
        override fun onStored() {
            synchronized(server.state) {
                server.state.globalConfigs[18] = listOf("""{"clear_cache_version":"1.0.1","loader_type":0}""")
            }
        }
    }

    class HostActivity : FragmentActivity()

    /** Runs the main looper with its clock moving (the start's post-launch work waits 2 s). */
    private fun runFor(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun anOpenWebPageKeepsTheCacheUntilItCloses() {
        val app = ApplicationProvider.getApplicationContext<ClearBelowApp>()
        WebLocalService.webVersion = "1.0.0"
        val cached = File(FilePath.webPath, "h5/index.js").apply { parentFile!!.mkdirs(); writeText("cached page") }

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/activity/banner")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()

        SessionHost.launch(app)
        runFor(20_000) { globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_WEB_CONFIG) != null }
        runFor(1_500)
        assertTrue("the cache went while the page was open", cached.exists())
        assertEquals("1.0.0", WebLocalService.webVersion)

        page.pause().stop().destroy()
        globalConfigManager.setRefreshEnabled()
        runFor(20_000) { !cached.exists() }

        assertTrue("the cache stayed after the page closed", !cached.exists())
        assertEquals("", WebLocalService.webVersion)
    }

    @Test
    fun onlyAStrictlyNewerClearVersionClearsComparedPartByPartAsNumbers() {
        val listener = webService as GlobalConfigListener
        // What the device's web version is after the config names the clear version (cleared: "").
        fun afterConfig(local: String, clear: String): String {
            WebLocalService.webVersion = local
            listener.onConfigGet(
                GlobalConfigType.GLOBAL_WEB_CONFIG,
                listOf("""{"clear_cache_version":"$clear","loader_type":0}""")
            )
            shadowOf(Looper.getMainLooper()).idle()
            return WebLocalService.webVersion
        }

        assertEquals("", afterConfig("1.9.5", "1.10.0"))
        assertEquals("", afterConfig("1.9.5", "2.0.0"))
        assertEquals("1.10.0", afterConfig("1.10.0", "1.9.5"))
        assertEquals("1.0.1", afterConfig("1.0.1", "1.0.1"))
    }
}
