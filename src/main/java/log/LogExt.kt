package log

import applog.AppLog

/**
 * Debug and info logs whose message is built only when called, written through AppLog.
 */
inline fun logd(tag: String, msg: () -> String) = AppLog.d(tag, msg(), null)

inline fun logi(tag: String, msg: () -> String) = AppLog.i(tag, msg(), null)
