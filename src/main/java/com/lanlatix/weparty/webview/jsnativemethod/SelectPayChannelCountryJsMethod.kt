package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.wallet.WalletModule
import jsbridge.JsNativeMethodHandler
import jscallback.JsResponder

class SelectPayChannelCountryJsMethod : JsNativeMethodHandler<Any, PayChannelCountryRes> {
    override val methodName: String
        get() = "getSelectPayChannelCountry"

    /**
     * Ignores the request data and answers with the channel name currently held by WalletModule.
     */
    override fun handleMethodCall(data: Any, callback: JsResponder<PayChannelCountryRes>) {
        callback.onSuccess(PayChannelCountryRes(WalletModule.getChannelName()))
    }
}
