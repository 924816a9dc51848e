/*
 * Handles the page's onDeeplink call. It may first close the current WebView, then routes the
 * deeplink through UrlRouter from the top Activity and reports success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.net.Uri
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.weparty.util.UrlRouter
import com.lanlatix.weparty.webview.WeNextWebView

class OnDeeplinkJSNativeMethod(private val webView: WeNextWebView) :
    app.telemetry.ActionHandler<DeeplinkData, Any> {

    override fun getMethodName(): String = "onDeeplink"

    override fun handle(data: DeeplinkData, responder: app.webview.callback.JsCallback<Any>) {
        //关闭web页面
        val deeplink = data.deeplink
        if (deeplink.isNotEmpty()) {
            val deeplinkUri = Uri.parse(deeplink)
            // closePrev is read from the link's query, and only the exact string true turns it on.
            // For example, closePrev=true closes the page, while closePrev=1 or closePrev=TRUE
            // give null, fall back to false and leave the WebView open.
            val closePrev = LinkTextHelper.parseQueryParams(deeplinkUri)["closePrev"]?.toBooleanStrictOrNull() ?: false
            if (closePrev) {
                webView.webViewCallback?.closeWebView()
            }
        }
        //打开新的路由地址
        AppManager.getTopActivity()?.let {
            // With no top Activity the link is not opened, yet success is still returned below.
            UrlRouter.openUrl(it, deeplink)
        }
        responder.onSuccess(Any())
    }
}
