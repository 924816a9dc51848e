/*
 * Logs when the WebView renderer becomes unresponsive, at error level, and when it recovers, at
 * info level. Available only from Android Q, it stays abstract for subclasses.
 */
package com.lanlatix.frame.webview

import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient

import androidx.annotation.RequiresApi

import applog.Logger

@RequiresApi(Build.VERSION_CODES.Q)
abstract class RenderProcessClient: WebViewRenderProcessClient() {
    override fun onRenderProcessUnresponsive(
        view: WebView,
        renderer: WebViewRenderProcess?
    ) {
        Logger.error("tag_web_view", "Render process unresponsive!")
    }

    override fun onRenderProcessResponsive(
        view: WebView,
        renderer: WebViewRenderProcess?
    ) {
        Logger.info("tag_web_view", "Render process responsive again")
    }
}
