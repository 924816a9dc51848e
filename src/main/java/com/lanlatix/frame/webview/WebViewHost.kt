/*
 * Exposes a host's WebView, its loaded URL and an optional typed callback.
 */
package com.lanlatix.frame.webview

import android.webkit.WebView

import webview.bridge.WebViewCallback

interface WebViewHost<Callback: WebViewCallback> {

    val webView: WebView

    val loadUrl: String?

    val webViewCallback: Callback?
}
