/*
 * Chrome client that, after the default handling, forwards every page-load progress update to the
 * HybridMonitorManager singleton.
 */
package apm.test.action

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.apmplus.hybrid.webview.HybridMonitorManager

class WebProgressClient: WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        HybridMonitorManager.getInstance().onProgressChanged(view, newProgress)
    }
}
