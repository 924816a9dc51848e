package logutil

import applog.Logger

/** Logs a step with its result (the result's toString goes in the line). */
object DebugLogger {
    fun logDebug(tag: String, msg: String, result: Any?) = Logger.debug(tag, "$msg, result:$result")

    fun logInfo(tag: String, msg: String, result: Any?) = Logger.logInfo(tag, "$msg, result:$result")
}
