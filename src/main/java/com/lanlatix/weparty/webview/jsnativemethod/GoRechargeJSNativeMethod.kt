/*
 * Handles the page's goRecharge call by opening the wallet recharge dialog over the Activity that
 * hosts the WebView.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.webview.WeNextWebView

class GoRechargeJSNativeMethod(private val webView : WeNextWebView) : app.telemetry.ActionHandler<Any, Any> {

    override fun getMethodName(): String = "goRecharge"

    override fun handle(data: Any, responder: app.webview.callback.JsCallback<Any>) {
        // 获取 WebView 所在的上下文
        val context = webView.webViewCallback?.getActivity()
        // 确保上下文是 FragmentActivity 及其子类，以便使用 supportFragmentManager
        if (context is FragmentActivity) {
            val supportFragmentManager = context.supportFragmentManager
            WalletModule.showRechargeDialog(context, supportFragmentManager)
        } else {
            // A missing callback, or a host that is not a FragmentActivity, gives CLIENT_ERROR.
            // The return keeps onSuccess below from also firing.
            responder.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success, with an empty object as payload, is reported once showRechargeDialog returns.
        responder.onSuccess(Any())
    }
}
