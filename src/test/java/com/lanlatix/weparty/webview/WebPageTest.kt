package com.lanlatix.weparty.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.jsbridge.WeJsBridge

/**
 * A web link opened the way a banner tap opens it (UrlRouter.openUrl): the full-screen web page
 * comes up with the link loaded in its WeNextWebView, the page's JS bridge ("we_bridge") carries
 * the app's native methods, and a call the page posts reaches its native method and is answered
 * back into the page under the page's callback id (a key-value set is stored and answered too).
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    /** A host screen, as the room list or a banner's page would be. */
    class HostActivity : FragmentActivity()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bannerLinkOpensTheWebPageAndThePageReachesTheNativeBridge() {
        // A host the bridge trusts (the built-in test API domain's subdomain).
        val url = "https://h5.api-dev.example/activity/banner?from=banner"
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        UrlRouter.openUrl(host, url)

        val started = shadowOf(host).nextStartedActivity
        assertNotNull("UrlRouter started no page", started)
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("extra_url"))

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        idle()
        val fragment = page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment
        val webView = fragment.webView as WeNextWebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge
        assertTrue("bridge not exposed to the page", shadowOf(webView).getJavascriptInterface("we_bridge") === bridge)
        assertTrue(bridge.methodHandlers.containsKey("getDeviceInfo"))

        // The page asks for the device info, as its script does through window.we_bridge.
        bridge.postMessageToNative("""{"type":1,"method":"getDeviceInfo","callback_id":"cb_7","data":{}}""")
        idle()

        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue("no answer to the page: $script", script.startsWith("javascript:window."))
        val answer = JSONObject(script.substringAfter("(").substringBeforeLast(")"))
        assertEquals("cb_7", answer.getString("callback_id"))
        val data = answer.getJSONObject("data")
        assertEquals("android", data.getString("os"))
        assertEquals(page.packageName, data.getString("packageName"))
    }

    @Test
    fun aCallToAMethodThePageCannotUseIsRefused() {
        val url = "https://h5.api-dev.example/activity/banner"
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView
        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge

        bridge.postMessageToNative("""{"type":1,"method":"noSuchMethod","callback_id":"cb_8","data":{}}""")
        idle()

        val answer = JSONObject(shadowOf(webView).lastEvaluatedJavascript.substringAfter("(").substringBeforeLast(")"))
        assertEquals("cb_8", answer.getString("callback_id"))
        // JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD
        assertEquals(2, answer.getInt("code"))
    }

    @Test
    fun aPagesKeyValueSetIsStoredAndAnswered() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/activity/banner")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView
        val bridge = webView.getJsBridge("we_bridge") as WeJsBridge

        bridge.postMessageToNative("""{"type":1,"method":"KVStorageSet","callback_id":"cb_9","data":{"key":"k","value":"v","scope":"device"}}""")
        idle()

        assertEquals("v", WebLocalService.kvStoragePref().getString("k", null))
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue("no answer to the page: $script", script.contains("cb_9"))
        val answer = JSONObject(script.substringAfter("(").substringBeforeLast(")"))
        assertEquals("cb_9", answer.getString("callback_id"))
        assertEquals(0, answer.getInt("code"))
    }
}
