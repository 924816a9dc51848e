/*
 * Reports whether any path exists on the device, taken from a JSON string array read from the
 * given file or else the bundled blacklist_packages.json. Read and parse failures are logged and
 * leave no list, so the result is false.
 */
package app.security

import android.content.Context
import android.net.LocalServerSocket
import applog.AppLog
import applog.ConsoleLogger
import applog.Logger
import com.lanlatix.frame.data.json.gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Volatile, so a socket assigned on one thread is visible to readers on other threads.
 */
@JvmField
@Volatile
var localServerSocket: LocalServerSocket? = null

/**
 * 检查是否存在访问其他应用数据目录的权限。
 * 路径列表读取自 [path] 指定的文件，未指定时读取 assets 中的 blacklist_packages.json。
 * */
fun Context.hasBlacklistedPackageDir(path: String?): Boolean {
    val list: Array<String>? = try {
        val json = path?.let { File(it).readText() }
            ?: assets.open("blacklist_packages.json").use { stream -> stream.bufferedReader().use { it.readText() } }
        try {
            gson.fromJson<Array<String>>(json, object : TypeToken<Array<String>>() {}.type)
        } catch (e: Exception) {
            (if (Logger.consoleConfig != null) ConsoleLogger() else Logger.defaultLogger)
                .e("tag_gson", "froJsonErrorNull, e:$e", null)
            null
        }
    } catch (e: Exception) {
        AppLog.e("tag_security", e.message, null)
        null
    }
    list?.forEach {
        val file = File(it)
        if (file.exists()) {
            val exists = file.exists()
            AppLog.i("tag_security", "Have right to access dir of other application: $file$exists", null)
            return true
        }
    }
    return false
}
