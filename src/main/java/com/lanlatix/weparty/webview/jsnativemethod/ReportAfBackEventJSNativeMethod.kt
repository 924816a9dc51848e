/*
 * Handles the page's reportAfBackEvent call by passing its event name and params straight to
 * AttributionModule.reportEvent. It then returns success with an empty payload.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.attribution.AttributionModule

/**
 * AppsFlyer 事件上报
 */
class ReportAfBackEventJSNativeMethod : app.telemetry.ActionHandler<ReportAfBackEventReq, Any> {
    override fun getMethodName(): String = "reportAfBackEvent"

    override fun handle(
        data: ReportAfBackEventReq,
        responder: app.webview.callback.JsCallback<Any>
    ) {
        AttributionModule.reportEvent(data.eventName, data.params)
        responder.onSuccess(Any())
    }
}
