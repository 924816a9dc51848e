/*
 * Handles setImmersionMode by forwarding it to the web view's callback and then reporting success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class SetImmersionModeJsMethod(private val webView: WeNextWebView) : JsNativeMethodHandler<Any, Any> {
    override fun getMethodName(): String
        = "setImmersionMode"

    override fun handle(data: Any, callback: JsResponder<Any>) {
        // If no callback is attached, nothing changes, but success is still reported below.
        webView.webViewCallback?.setImmersionMode()
        callback.onSuccess(Any())
    }
}
