/*
 * Keep-annotated APM switches; the system info plugin defaults to off.
 */
package com.lanlatix.weparty.apm

import androidx.annotation.Keep

@Keep
data class ApmConfig(
    val systemInfoPlugin: Boolean = false
)
