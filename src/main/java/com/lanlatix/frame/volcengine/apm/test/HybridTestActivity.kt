/*
 * Test screen that loads one web page in a WebView with remote debugging and DOM storage turned
 * on. It reports the load to HybridMonitorManager before starting it. The back button steps
 * through the page history until none is left, then closes the activity.
 */
package com.lanlatix.frame.volcengine.apm.test

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import apm.test.action.WebProgressClient
import com.lanlatix.frame.volcengine.apm.R
import com.apmplus.hybrid.webview.HybridMonitorManager

internal class HybridTestActivity : Activity() {
    /**
     * Set in onCreate and null until then, which onBackPressed checks.
     */
    private var webView: WebView? = null

    override fun onBackPressed() {
        // The local copy lets the null check smart-cast the mutable field.
        val webView = webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_hybrid_main)
        val currentWebView = findViewById<WebView>(R.id.web_view_root)
        webView = currentWebView

        // debuggable
        WebView.setWebContentsDebuggingEnabled(true)

        // enable DOM storage
        val settings = currentWebView.settings
        settings.domStorageEnabled = true

        // set webChromeClient
        currentWebView.webChromeClient = WebProgressClient()

        // call HybridMonitorManager.getInstance().onLoadUrl when init to load url.
        HybridMonitorManager.getInstance().onLoadUrl(webView, "https://www.volcengine.com/product/apmplus");
        // load url
        currentWebView.loadUrl("https://www.volcengine.com/product/apmplus");
    }
}
