package com.lanlatix.weparty.profile.decorate

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.webview.WeNextWebView
import com.lanlatix.weparty.webview.WebViewActivity
import com.lanlatix.weparty.webview.WebViewFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.UserConfigApi
import webview.jsbridge.WeJsBridge

/**
 * A web page switches the user's high-potential vibration prompt on through the JS bridge
 * ("switchHighPotentialVibration"): the server then holds the user's switch as open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class VibrationSwitchWebTest {
    class HostActivity : FragmentActivity()

    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aPagesSwitchIsSavedToTheServer() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/vibration")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("the web page") { page.supportFragmentManager.findFragmentByTag("WebFragment") != null }
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView
        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge

        bridge.postMessageToNative("""{"type":1,"method":"switchHighPotentialVibration","callback_id":"cb_1","data":{"open":true}}""")
        val saved = UserConfigApi.of(app.server.state)
        fun switch() = synchronized(saved) { saved[AppPref.uid]?.get(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT.value) }
        waitFor("the saved switch", { switch() }) { switch() == "1" }
    }
}
