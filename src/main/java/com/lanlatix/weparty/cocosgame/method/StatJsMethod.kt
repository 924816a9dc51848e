/*
 * Handles the JS call stat by casting the payload to StatReq and building a StatEvent from it and
 * its eventId. It adds the request's events as params, reports the event, then answers success
 * with an empty object.
 */
package com.lanlatix.weparty.cocosgame.method

import app.webview.callback.JsCallback
import app.telemetry.ActionHandler as JsNativeMethodHandler

class StatJsMethod : JsNativeMethodHandler<Any, Any> {

    override fun getMethodName(): String
        = "stat"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        val req = data as StatReq
        val stat = StatEvent(req, req.eventId).apply {
            putParams(req.events)
            report()
        }
        callback.onSuccess(Any())
    }
}
