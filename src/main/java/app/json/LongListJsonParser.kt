/*
 * Parses a JSON array such as [1,2,3] into a List<Long> through the shared Gson instance.
 */
package app.json

import applog.ConsoleLogger
import applog.AppLog
import com.lanlatix.frame.data.json.gson
import com.google.gson.reflect.TypeToken

object LongListJsonParser {
    @JvmStatic
    fun parseLongList(data: String?): List<Long>? {
        // Errors are logged under tag_gson and return null, so callers must null-check.
        try {
            return gson.fromJson<List<Long>?>(data, object : TypeToken<List<Long>>() {}.type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
        }
        return null
    }
}
