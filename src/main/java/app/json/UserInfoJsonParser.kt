/*
 * Turns JSON text into a UserInfo through the shared Gson instance, logging failures instead of
 * throwing.
 */
package app.json

import applog.ConsoleLogger
import applog.AppLog
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.reflect.TypeToken

object UserInfoJsonParser {
    @JvmStatic
    fun parseUserInfo(data: String?): UserInfo? {
        // On error the logger is a ConsoleLogger when AppLog.consoleConfig is set, otherwise
        // AppLog.defaultLogger, and the result is null.
        try {
            return gson.fromJson<UserInfo?>(data, object : TypeToken<UserInfo?>() {}.type)
        } catch (e: Exception) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
        }
        return null
    }
}
