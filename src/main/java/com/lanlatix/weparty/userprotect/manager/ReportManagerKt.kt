/*
 * Provides one shared ReportManager, created on first access and reused afterwards.
 */
package com.lanlatix.weparty.userprotect.manager

val reportManager by lazy {
    ReportManager()
}
