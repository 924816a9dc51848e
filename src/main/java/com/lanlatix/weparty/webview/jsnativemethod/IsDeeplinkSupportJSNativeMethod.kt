package com.lanlatix.weparty.webview.jsnativemethod

class IsDeeplinkSupportJSNativeMethod : JsNativeMethod.JsNativeMethodHandler<DeeplinkSupportReq, DeeplinkSupportRes> {
    override val methodName: String = "isDeeplinkSupport"

    /**
     * Every path is answered as supported, because the default isSupport is true.
     */
    override fun handleMethodCall(data: DeeplinkSupportReq, responder: JsBridgeCallbacks.JsResponder<DeeplinkSupportRes>) {
        // TODO: 验证path是否合法
        responder.onSuccess(DeeplinkSupportRes())
    }
}
