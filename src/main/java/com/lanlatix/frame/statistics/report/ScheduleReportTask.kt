/*
 * Runs batchReport() every 5000 ms, starting after one full wait, repeating until the coroutine
 * ends.
 */
package com.lanlatix.frame.statistics.report

import kotlinx.coroutines.delay

/**
 * 上报数据
 */
internal suspend fun WeNextReporter.scheduleReportTask() {
    delay(5000L)

    while (true) {
        batchReport()
        delay(5000L)
    }
}
