/*
 * Handles reportWebInfo by storing the version the page reports in WebLocalService.webVersion,
 * where other native code can read it.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class ReportWebInfoJsMethod : JsNativeMethodHandler<ReportWebInfoReq, Any> {
    override fun getMethodName(): String
        = "reportWebInfo"

    override fun handle(data: ReportWebInfoReq, callback: JsResponder<Any>) {
        // Each call overwrites the value stored before.
        WebLocalService.webVersion = data.version
        callback.onSuccess(Any())
    }
}
