/*
 * Handles the "log" method: when xlog is true, it writes tag and msg through Logger.e with no
 * throwable. It then reports success with an empty Any, whether or not anything was logged.
 */
package app.telemetry

import app.webview.callback.JsCallback
import applog.Logger

class LogHandler : ActionHandler<LogRes, Any> {

    override fun getMethodName(): String {
        return "log"
    }

    override fun handle(data: LogRes, callback: JsCallback<Any>) {
        val tag = data.tag
        val msg = data.msg
        if (data.xlog) {
            Logger.e(tag, msg, null)
        }
        callback.onSuccess(Any())
    }
}
