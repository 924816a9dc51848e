/*
 * Saves one event map as a JSON row for later upload: serialize it, log an error and stop when the
 * JSON is null or empty, debug-log it, then insert it through dao.
 */
package com.lanlatix.frame.statistics.report

import android.database.sqlite.SQLiteFullException
import com.lanlatix.frame.data.json.toJson2
import applog.AppLog
import applog.ConsoleLogger
import app.stat.dao.WeNextStatData

internal suspend fun WeNextReporter.reportLaterTask(events: Map<String, Any>) {
    val defaultLogger = AppLog.defaultLogger
    val json = events.toJson2()
    if (json.isNullOrEmpty()) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger).e(
            "tag_stat_wenext",
            "reportLater, data is empty",
            null
        )
        return
    }
    val consoleConfig = AppLog.consoleConfig
    if (consoleConfig == null) {
        (if (consoleConfig != null) ConsoleLogger() else defaultLogger)
            .d("tag_stat_wenext", "reportLater, data:$json")
    }
    try {
        dao.insert(WeNextStatData(0L, json))
    } catch (e: SQLiteFullException) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger)
            .e("tag_stat_wenext", "reportLater, e:$e", null)
        // A full database is not retried: the failure is logged and clearData() runs, so this
        // event is not stored.
        clearData()
    }
}
