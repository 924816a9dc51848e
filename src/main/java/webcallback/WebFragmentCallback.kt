package webcallback

import android.app.Activity
import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.weparty.cocosgame.data.GameToNativeInfoData

/**
 * What a WebViewFragment asks of its host (WebViewActivity, WebViewDialogFragment): top bar and
 * navigation bar changes requested by the page, closing or recreating the page, and game data.
 */
interface WebFragmentCallback {

    fun setNavigationBarMode(mode: NavigationBarMode)

    fun hideNavigationBar()

    fun setImmersionMode()

    fun setTitle(title: String?)

    fun onPageLoadSuccess()

    fun onGameData(data: GameToNativeInfoData)

    /**
     * Builds a fresh WebView page in place of the current one (after a render crash).
     */
    fun recreateWebView()

    /**
     * The page asked to close; a host activity closes itself unless it overrides this.
     */
    fun closeWebView() {
        (this as? Activity)?.finish()
    }
}
