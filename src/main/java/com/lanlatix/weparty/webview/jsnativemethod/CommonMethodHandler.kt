/*
 * Handles the commonMethod bridge call. A version gate filters requests first. A GO_PROFILE
 * request then routes to the user profile screen with the parsed uid, and the page is answered
 * with an empty success object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler

class CommonMethodHandler(private val webView: WeNextWebView) : ActionHandler<CommonMethodReq, Any> {

    override fun getMethodName(): String = "commonMethod"

    override fun handle(data: CommonMethodReq, callback: JsCallback<Any>) {
        // A request that needs a newer version code than the installed one returns here without
        // any callback.
        if (data.minVersionCode > AppVersionHolder.versionCode) return

        if (data.method == CommonMethod.GO_PROFILE.methodName) {
            webView.webViewCallback?.getActivity()?.let { activity ->
                val uid = data.params["uid"]?.toLongOrNull() ?: return
                val request = Router.createRequest(activity, "/userProfile")
                request.intent.putExtra("extra_uid", uid)
                request.route()
            }
        }
        callback.onSuccess(Any())
    }

}
