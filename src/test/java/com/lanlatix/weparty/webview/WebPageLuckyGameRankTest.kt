package com.lanlatix.weparty.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.rank.RankMainActivity
import com.lanlatix.weparty.util.UrlRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.jsbridge.WeJsBridge

/**
 * A game page asks the app for the lucky-game rank through the JS bridge's "goLuckyGameRank":
 * the rank page ("/rank") opens with the lucky-game rank type.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageLuckyGameRankTest {

    class HostActivity : FragmentActivity()

    @Test
    fun aPagesGoLuckyGameRankOpensTheRankPage() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        UrlRouter.openUrl(host, "https://h5.api-dev.example/lucky")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (page.supportFragmentManager.findFragmentByTag("WebFragment") as WebViewFragment).webView as WeNextWebView

        (webView.getJsBridge("we_bridge") as WeJsBridge)
            .postMessageToNative("""{"type":1,"method":"goLuckyGameRank","callback_id":"cb_1","data":{}}""")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(page).nextStartedActivity
        assertEquals(RankMainActivity::class.java.name, started.component?.className)
        assertEquals(50, started.getIntExtra("extra_rank_type", 0))
    }
}
