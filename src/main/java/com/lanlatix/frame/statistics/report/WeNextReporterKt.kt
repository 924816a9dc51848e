/*
 * Lazily builds one environment and one reporter from a provider that must be set before either is
 * first read; later provider changes are ignored.
 */
package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.ReportEnvironment

@JvmField
var statConfigProvider: (() -> ReportEnvironment)? = null

@JvmField
val statConfigLazy = lazy {
    statConfigProvider!!.invoke()
}

@JvmField
val weNextReporterLazy = lazy {
    WeNextReporter(statConfig)
}

val statConfig: ReportEnvironment
    get() = statConfigLazy.value
