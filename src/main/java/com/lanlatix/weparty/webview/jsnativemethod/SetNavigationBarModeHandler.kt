package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.webview.constant.NavigationBarMode
import com.lanlatix.weparty.webview.WeNextWebView

class SetNavigationBarModeHandler(private val webView: WeNextWebView) :
    JsNativeMethod.JsNativeMethodHandler<SetNavigationBarModeReq, Any> {
    override fun handle(data: SetNavigationBarModeReq, callback: JsBridgeCallbacks.JsResponder<Any>) {
        // An unknown or missing mode falls back to DARK; with no webViewCallback set nothing
        // happens, yet success is still reported.
        webView.webViewCallback?.setNavigationBarMode(NavigationBarMode.values()
            .find { it.mode == data.mode }?: NavigationBarMode.DARK)
        callback.onSuccess(Any())
    }

    override fun getMethodName(): String {
        return "setNavigationBarMode"
    }

}
