package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.App

class GetLocaleInfoJSNativeMethod :JsNativeMethod.JsNativeMethodHandler<Any, LocaleRes> {
    override val methodName: String = "getLocaleInfo"

    override fun handleMethodCall(data: Any, responder: JsBridgeCallbacks.JsResponder<LocaleRes>) {
        //获取国家和语言
        val languageCode =  App.appInstance.languageManager.getLanguageCode()
        val countryCode = CountryCodeProvider.getCountryCode()
        responder.onSuccess(LocaleRes(languageCode, countryCode))
    }
}
