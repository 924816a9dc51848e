/*
 * Runnable that stops any page load in progress on the WebView, then loads resolvedLocation.
 */
package com.lanlatix.frame.webview.loader

import android.webkit.WebView

class LoadUrlTask( val webView: WebView, val resolvedLocation: String): Runnable {

    override fun run() {
        webView.stopLoading()
        webView.loadUrl(resolvedLocation)
    }

}
