/*
 * Handles openFullPageWebView by routing to the /web/full_screen page, passing the requested URL
 * in the extra_url intent extra.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class OpenFullPageWebViewJsMethod(private val webView: WeNextWebView) : JsNativeMethodHandler<OpenWebPageReq, Any> {
    override fun getMethodName(): String
        = "openFullPageWebView"

    override fun handle(data: OpenWebPageReq, callback: JsResponder<Any>) {
        // Routing needs the hosting activity; if the callback or the activity is null, no page
        // opens, yet success is still sent.
        webView.webViewCallback?.getActivity()?.let {
            Router.createRequest(it, "/web/full_screen")
                .apply { intent.putExtra("extra_url", data.url) }
                .route()
        }
        callback.onSuccess(Any())
    }
}
