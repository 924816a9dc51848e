package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class OpenFullPageWebViewJsMethod(private val webView: WeNextWebView) : JsNativeMethodHandler<OpenWebPageReq, Any> {
    override val methodName: String
        get() = "openFullPageWebView"

    /**
     * Opens the full-screen web route with the given URL only when an activity is available; the
     * page gets success either way.
     */
    override fun handleMethodCall(data: OpenWebPageReq, callback: JsResponder<Any>) {
        webView.webViewCallback?.activity?.let {
            Router.createRequest(it, "/web/full_screen")
                .apply { intent.putExtra("extra_url", data.url) }
                .route()
        }
        callback.onSuccess(Any())
    }
}
