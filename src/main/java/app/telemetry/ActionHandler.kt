/*
 * Contract for named handlers that take ReqData and reply through a JsCallback.
 */
package app.telemetry

import app.webview.callback.JsCallback

interface ActionHandler<ReqData, ResData> {

    fun getMethodName(): String

    fun handle(data: ReqData, callback: JsCallback<ResData>)
}
