package com.lanlatix.frame.webview.loader

import applog.AppLog
import applog.Logger

/**
 * Where the resource loaders log: debugLogger is the app's console setting (null when console
 * output is off), printer the app's default logger.
 */
internal object LoaderDefaults {
    val debugLogger: Any?
        get() = AppLog.getDebugLogger()

    val printer: Logger
        get() = AppLog.defaultLogger
}

/**
 * The cache-related entries of these headers, keyed as the stat events report them.
 */
internal fun Map<String, Any>.filterCacheHeaders(): HashMap<String, Any> =
    WebResourceInterceptor.CacheHeaderFilter.filterCacheHeaders(this)
