/*
 * Forwards the page's load-success signal to the web view's callback if one is set, then reports
 * success with an empty object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WeNextWebView

class OnPageLoadSuccessHandler(private val webView: WeNextWebView) :
    app.telemetry.ActionHandler<Any, Any> {
    override fun handle(data: Any, callback: app.webview.callback.JsCallback<Any>) {
        webView.webViewCallback?.onPageLoadSuccess()
        callback.onSuccess(Any())
    }

    override fun getMethodName(): String {
        return "onPageLoadSuccess"
    }

}
