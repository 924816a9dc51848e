/*
 * Sets the web view's navigation bar mode from the request, then reports success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.weparty.webview.WeNextWebView

class SetNavigationBarModeHandler(private val webView: WeNextWebView) :
    app.telemetry.ActionHandler<SetNavigationBarModeReq, Any> {
    override fun handle(data: SetNavigationBarModeReq, callback: app.webview.callback.JsCallback<Any>) {
        // The first entry whose mode equals data.mode is used, and an unmatched value falls back
        // to DARK; with no callback set, nothing changes but success is still sent.
        webView.webViewCallback?.setNavigationBarMode(NavigationBarMode.values()
            .find { it.mode == data.mode }?: NavigationBarMode.DARK)
        callback.onSuccess(Any())
    }

    override fun getMethodName(): String {
        return "setNavigationBarMode"
    }

}
