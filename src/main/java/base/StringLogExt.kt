package base

import applog.AppLog

/**
 * Logs the receiver as a debug message under tag, through AppLog.
 */
fun String.logd(tag: String) = AppLog.d(tag, this, null)

/**
 * Logs the receiver as a warning under tag, with the throwable (if any) as the log's extra.
 */
fun String.logw(tag: String, throwable: Throwable? = null) = AppLog.w(tag, this, throwable)
