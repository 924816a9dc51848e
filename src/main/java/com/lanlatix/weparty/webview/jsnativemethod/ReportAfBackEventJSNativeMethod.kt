package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.attribution.AttributionModule

/**
 * AppsFlyer 事件上报
 */
class ReportAfBackEventJSNativeMethod : JsNativeMethod.JsNativeMethodHandler<ReportAfBackEventReq, Any> {
    override val methodName: String = "reportAfBackEvent"

    override fun handleMethodCall(
        data: ReportAfBackEventReq,
        responder: JsBridgeCallbacks.JsResponder<Any>
    ) {
        // The event name and params go through unchanged. Success is sent without waiting for the
        // report result.
        AttributionModule.reportEvent(data.eventName, data.params)
        responder.onSuccess(Any())
    }
}
