/*
 * Routes to "/rank" from the web view's host activity with a fixed rank-type extra. Both paths
 * report success to the page, whether or not routing happened.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class GoLuckyGameRankHandler(private val webView: WeNextWebView) : JsNativeMethodHandler<Any, Any> {
    override fun getMethodName() = "goLuckyGameRank"

    override fun handle(data: Any, responder: JsResponder<Any>) {
        // context is null for a missing callback, for a missing activity, or for an activity that
        // is not a FragmentActivity, since as? yields null in each case.
        val context = webView.webViewCallback?.getActivity() as? FragmentActivity
        if (context == null) {
            responder.onSuccess(Any())
            return
        }
        Router.createRequest(context, "/rank").apply {
            intent.putExtra("extra_rank_type", 50)
        }.route()
        responder.onSuccess(Any())
    }
}
