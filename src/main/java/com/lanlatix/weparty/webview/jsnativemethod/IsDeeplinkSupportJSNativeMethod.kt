/*
 * Answers the page's isDeeplinkSupport call with a DeeplinkSupportRes carrying its default
 * isSupport value of true, whatever path is sent.
 */
package com.lanlatix.weparty.webview.jsnativemethod

class IsDeeplinkSupportJSNativeMethod : app.telemetry.ActionHandler<DeeplinkSupportReq, DeeplinkSupportRes> {
    override fun getMethodName(): String = "isDeeplinkSupport"

    override fun handle(data: DeeplinkSupportReq, responder: app.webview.callback.JsCallback<DeeplinkSupportRes>) {
        // TODO: 验证path是否合法
        responder.onSuccess(DeeplinkSupportRes())
    }
}
