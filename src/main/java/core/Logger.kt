package core

import applog.AppLog

/**
 * The app logger in the form that builds a message only when it is logged.
 */
fun logger(): LazyLogger = LazyLogger

object LazyLogger {
    inline fun d(tag: String, msg: () -> String) = AppLog.d(tag, msg(), null)

    inline fun e(tag: String, extra: Any?, msg: () -> String) = AppLog.e(tag, msg(), extra)
}
