/*
 * Runs reduceData() every 300000 ms, starting after one full wait, repeating until the coroutine
 * ends.
 */
package com.lanlatix.frame.statistics.report

import kotlinx.coroutines.delay

internal suspend fun WeNextReporter.scheduleReduceDataTask() {
    delay(300000L)

    while (true) {
        reduceData()
        delay(300000L)
    }
}
