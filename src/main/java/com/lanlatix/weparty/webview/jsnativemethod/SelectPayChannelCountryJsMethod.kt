/*
 * Answers getSelectPayChannelCountry with WalletModule's channel name, wrapped in
 * PayChannelCountryRes.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.wallet.WalletModule
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class SelectPayChannelCountryJsMethod : JsNativeMethodHandler<Any, PayChannelCountryRes> {
    override fun getMethodName(): String
        = "getSelectPayChannelCountry"

    override fun handle(data: Any, callback: JsResponder<PayChannelCountryRes>) {
        // The request data is ignored, and the name is read again on each call.
        callback.onSuccess(PayChannelCountryRes(WalletModule.getChannelName()))
    }
}
