/*
 * Routes to the google_wallet screen from the web view's activity when one exists, and answers the
 * page with an empty success object either way.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler

internal class SwitchGoogleChannelMethod(private val webView: WeNextWebView) : ActionHandler<Any, Any> {

    override fun getMethodName() = "switchGoogleChannel"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        val activity = webView.webViewCallback?.getActivity()
        activity?.let {
            val request = Router.createRequest(it, "/google_wallet")
            request.route()
        }
        callback.onSuccess(Any())
    }
}
