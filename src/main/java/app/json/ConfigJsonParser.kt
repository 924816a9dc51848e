/*
 * Parses JSON text into a MessageContent with the shared Gson instance, returning null instead of
 * throwing.
 */
package app.json

import applog.ConsoleLogger
import applog.AppLog
import app.im.session.MessageContent
import com.lanlatix.frame.data.json.gson
import com.google.gson.reflect.TypeToken

object ConfigJsonParser {
    @JvmStatic
    fun parseConfig(data: String?): MessageContent? {
        // Parse errors are logged under tag_gson and yield null; Gson also returns null for null
        // input.
        try {
            return gson.fromJson<MessageContent?>(data, object : TypeToken<MessageContent?>() {}.type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
        }
        return null
    }
}
