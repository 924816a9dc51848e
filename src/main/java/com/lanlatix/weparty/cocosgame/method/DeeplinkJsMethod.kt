/*
 * Handles the script call onDeeplink by routing the given link through UrlRouter from the topmost
 * activity. Before it routes, a closePrev query flag in a non-empty link can close the hosting web
 * view through its callback.
 */
package com.lanlatix.weparty.cocosgame.method

import android.net.Uri
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.webview.WeNextWebView

class DeeplinkJsMethod(private val webView: WeNextWebView) : ActionHandler<DeeplinkData, Any> {

    override fun getMethodName(): String
        = "onDeeplink"

    override fun handle(data: DeeplinkData, callback: JsCallback<Any>) {
        val realDeeplink = data.deeplink
        if (realDeeplink.isNotEmpty()) {
            // For example, ?closePrev=true closes the web view, but closePrev=TRUE or closePrev=1
            // does not, because the strict parse accepts only the exact text true.
            val p = LinkTextHelper.parseQueryParams(Uri.parse(realDeeplink))
            val closePrev = p["closePrev"]?.toBooleanStrictOrNull() == true
            if (closePrev) {
                webView.webViewCallback?.closeWebView()
            }
        }
        AppManager.topActivity?.let { activity->
            UrlRouter.openUrl(activity, realDeeplink)
        }

    }
}
