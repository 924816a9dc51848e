/*
 * Ignores its input and answers the page with the Boolean from DeviceWeakChecker.isWeakDevice as
 * the success value; it has no error path.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.apm.DeviceWeakChecker
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class PerformanceHelperHandler : JsNativeMethodHandler<Any, Any> {
    override fun getMethodName(): String = "performanceHelper"
    override fun handle(data: Any, responder: JsResponder<Any>) {
        responder.onSuccess(DeviceWeakChecker.isWeakDevice())
    }
}
