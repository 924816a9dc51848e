/*
 * Handles the "stat" method: it builds a StatEvent with the request's eventId, copies every events
 * entry into its params and reports it, then signals success.
 */
package app.telemetry

import app.webview.callback.JsCallback

class StatHandler : ActionHandler<StatReqData, Any> {

    override fun getMethodName(): String {
        return "stat"
    }

    override fun handle(data: StatReqData, callback: JsCallback<Any>) {
        val eventId = data.eventId
        val event = StatEvent(data, eventId)
        event.putParams(data.events)
        event.report()
        callback.onSuccess(Any())
    }
}
