/*
 * Handles an event for immediate upload: the map is wrapped in a one-element list and serialized
 * for logging and checkDataLimit, and only if that check returns false is the bare map stored
 * through dao, like a deferred event.
 */
package com.lanlatix.frame.statistics.report

import android.database.sqlite.SQLiteFullException
import com.lanlatix.frame.data.json.toJson2
import applog.AppLog
import applog.ConsoleLogger
import app.stat.dao.WeNextStatData

internal suspend fun WeNextReporter.reportNowTask(events: Map<String, Any>) {
    val defaultLogger = AppLog.defaultLogger
    val json = listOf(events).toJson2()
    if (json.isNullOrEmpty()) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger).e(
            "tag_stat_wenext",
            "reportNow, data is empty",
            null
        )
        return
    }
    val consoleConfig = AppLog.consoleConfig
    if (consoleConfig == null) {
        (if (consoleConfig != null) ConsoleLogger() else defaultLogger)
            .d("tag_stat_wenext", "reportNow, data:$json")
    }

    // A true result ends the call with nothing stored.
    if (checkDataLimit(json)) return

    try {
        // The row holds the map's own JSON, not the list's, and a null result skips the insert.
        val jsonNow = events.toJson2()
        if (jsonNow != null) {
            dao.insert(WeNextStatData(0L, jsonNow))
        }
    } catch (e: SQLiteFullException) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else defaultLogger)
            .e("tag_stat_wenext", "reportNow, e:$e", null)
        clearData()
    }
}
