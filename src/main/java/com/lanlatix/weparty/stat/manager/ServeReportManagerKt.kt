/*
 * Creates the single shared ServeReportManager lazily, on first access.
 */
@file:JvmName("ServeReportManagerKt")

package com.lanlatix.weparty.stat.manager

val serveReportManager: IServeReportManager by lazy {
    ServeReportManager()
}
