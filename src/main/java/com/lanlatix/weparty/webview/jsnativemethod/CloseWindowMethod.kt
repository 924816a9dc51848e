/*
 * Answers the bridge call "closeWindow" by asking the web view's callback to close the web view,
 * then reports success to the page.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.weparty.webview.WeNextWebView

class CloseWindowMethod(val webView: WeNextWebView) : ActionHandler<Any, Any> {
    override fun getMethodName(): String = "closeWindow"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        // With no webViewCallback set, nothing is closed, but success is still sent.
        webView.webViewCallback?.closeWebView()
        callback.onSuccess(Any())
    }

}
