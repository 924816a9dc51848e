/*
 * Opens the "/feedback" route from the web view's host activity, passing the page's feedback type
 * as an intent extra, then reports success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class GoFeedbackHandler(private val webView: WeNextWebView) : JsNativeMethodHandler<GoFeedbackReq, Any> {
    override fun getMethodName() = "goFeedback"

    override fun handle(data: GoFeedbackReq, responder: JsResponder<Any>) {
        webView.webViewCallback?.getActivity()?.let { activity ->
            Router.createRequest(activity, "/feedback").apply {
                // toIntOrNull turns "3" into 3 and a non-numeric type such as "bug" into null.
                intent.putExtra("extra_feedback_type", data.type.toIntOrNull())
            }.route()
        }
        // Success is sent even when no activity is available and nothing was routed.
        responder.onSuccess(Any())
    }
}
