package com.lanlatix.frame.webview

import applog.ConsoleLogger
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import applog.Logger
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.weparty.webview.WeNextWebView
import mime.MimeTypeResolver

abstract class WebViewChromeClient(val webView: WeNextWebView) : WebChromeClient() {

    /**
     * Tell the host application the current progress of loading a page.
     *
     * @param view The WebView that initiated the callback.
     * @param newProgress Current page loading progress, represented by
     * an integer between 0 and 100.
     */
    final override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Callbacks are dropped while the host is inactive, and also when there is no callback at
        // all.
        if (webView.webViewCallback?.isHostActive() != true) return
        webView.webViewCallback?.onProgressChanged(newProgress)
    }

    /**
     * Notify the host application of a change in the document title.
     *
     * @param view The WebView that initiated the callback.
     * @param title A String containing the new title of the document.
     */
    final override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (webView.webViewCallback?.isHostActive() != true) return

        // If MIME resolution fails, the page is treated as not being an image.
        val isImg = view?.url?.let {
            try {
                it.isNotEmpty() && MimeTypeResolver.resolveMimeType(it).startsWith("image/", true)
            } catch (ignored: Exception) {
                false
            }
        } == true

        // For a URL that resolves to an image MIME type the title is shown blank, not as the file
        // name the WebView reports.
        webView.webViewCallback?.setTitle(if (isImg) "" else title)
    }

    /**
     * Tell the client to display a javascript alert dialog.  If the client
     * returns true, WebView will assume that the client will handle the
     * dialog.  If the client returns false, it will continue execution.
     *
     * @param view The WebView that initiated the callback.
     * @param url The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result A JsResult to confirm that the user hit enter.
     * @return boolean Whether the client will handle the alert dialog.
     */
    final override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Only an alert whose message contains abort("OOM") is handled here; it is logged,
        // reported as a render error and never shown as a dialog.
        if (message?.contains("abort(\"OOM\")", false) == true) {
            // When a Logger delegate is set, output goes to a ConsoleLogger instead.
            val logger = if (Logger.consoleConfig != null) ConsoleLogger() else Logger
            logger.i("tag_web_view", "onJsAlert: $message", null)
            val event = WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR)
            event.webUrl.setValue(webView.getUrl())
            event.intKey1.setValue(WebViewStatEvent.RenderError.OOM)
            event.error.setValue(message)
            event.report()
            webView.webViewCallback?.onRenderProcessOOM(message)
            result?.confirm()
            // Returning true tells WebView the alert is handled, so no dialog appears.
            return true
        }
        return super.onJsAlert(view, url, message, result)
    }
}
