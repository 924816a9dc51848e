/*
 * Answers the page's getWebViewConfig call with whether the host WebView is hardware accelerated,
 * judged from its view layer type.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.view.View
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

// 返回webview是否开启硬件加速
class GetWebViewConfigJsNativeMethod(
    private val webView: WeNextWebView
) : JsNativeMethodHandler<Any, GetWebViewConfigRes> {
    override fun getMethodName(): String = "getWebViewConfig"

    override fun handle(data: Any, callback: JsResponder<GetWebViewConfigRes>) {
        // Any layer type other than software, including none or hardware, counts as accelerated.
        val isOpenHardWareAccelerate = webView.webView.layerType != View.LAYER_TYPE_SOFTWARE
        callback.onSuccess(GetWebViewConfigRes(isOpenHardWareAccelerate))
    }
}
