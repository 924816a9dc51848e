package com.lanlatix.weparty.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.file.FilePath
import com.lanlatix.weparty.util.UrlRouter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A game page opens its offline bundle at appassets.androidplatform.net/offline_h5/ (as OfflineH5ViewModel
 * hands it the url): the page's web view client answers it from the bundle kept under the app's
 * offline_h5 folder, through the app's web config.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineGamePageTest {

    class HostActivity : FragmentActivity()

    private class GetRequest(private val uri: Uri) : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theOfflineBundleIsReadFromTheAppsFiles() {
        File(FilePath.offlineH5, "game-51/index.html").apply { parentFile!!.mkdirs(); writeText("<html>rocket crush</html>") }
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/activity/banner")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView

        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(
            webView, GetRequest(Uri.parse("https://appassets.androidplatform.net/offline_h5/game-51/index.html"))
        )

        assertEquals("text/html", response!!.mimeType)
        assertEquals("<html>rocket crush</html>", response.data.reader().readText())
    }
}
