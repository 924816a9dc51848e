package com.lanlatix.weparty.webview

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import applog.Logger
import com.lanlatix.frame.webview.AbsWebViewClient

/**
 * The WebViewClient every WeNextWebView uses: the page flow, errors and request interception of
 * AbsWebViewClient, plus certificate errors handed to the page's host, which decides.
 */
class CommonWebViewClient(private val host: WeNextWebView) : AbsWebViewClient(host) {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.error("tag_web_view", "onReceivedSslError, url:${error?.url}, error:${error?.primaryError}")
        val callback = host.webViewCallback
        if (callback != null && callback.isHostActive()) {
            callback.onReceivedSslError(handler, error)
        } else {
            // Nobody can decide for a page without an active host, so the load stops.
            handler?.cancel()
        }
    }
}
