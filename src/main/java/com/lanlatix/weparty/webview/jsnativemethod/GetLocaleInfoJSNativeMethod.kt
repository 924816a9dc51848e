/*
 * Answers the page's getLocaleInfo call with a LocaleRes. It pairs the app's language code from
 * the language manager with the country code from DeviceInfoProvider.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.App
import device.DeviceInfoProvider

class GetLocaleInfoJSNativeMethod :app.telemetry.ActionHandler<Any, LocaleRes> {
    override fun getMethodName(): String = "getLocaleInfo"

    override fun handle(data: Any, responder: app.webview.callback.JsCallback<LocaleRes>) {
        //获取国家和语言
        val languageCode =  App.instance.languageManager.languageCode
        val countryCode = DeviceInfoProvider.getCountryCode()
        responder.onSuccess(LocaleRes(languageCode, countryCode))
    }
}
