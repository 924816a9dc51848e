// Stand-in for ByteDance APMPlus's web-page monitor (com.apmplus.hybrid.webview; not served by any
// registry): the members the APM hybrid test screen calls. It watches and reports nothing.
package com.apmplus.hybrid.webview

import android.webkit.WebView

class HybridMonitorManager private constructor() {

    /** Told that [webView] starts loading [url]; the stand-in records nothing. */
    fun onLoadUrl(webView: WebView?, url: String?) {}

    /** Told the page load progress of [webView]; the stand-in records nothing. */
    fun onProgressChanged(webView: WebView?, newProgress: Int) {}

    companion object {
        private val instance = HybridMonitorManager()

        @JvmStatic
        fun getInstance(): HybridMonitorManager = instance
    }
}
