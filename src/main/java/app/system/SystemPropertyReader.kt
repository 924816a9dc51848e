/*
 * Reads an Android system property through reflection on android.os.SystemProperties.get.
 */
package app.system

import android.text.TextUtils

object SystemPropertyReader {
    @JvmStatic
    @Suppress("ThrowableNotThrown")
    fun getSystemProperty(key: String?): String? {
        val result = runCatching {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)

            method.invoke(null, key) as? String
        }.getOrNull()

        // A failed lookup and an empty value both become null.
        return if (TextUtils.isEmpty(result)) {
            null
        } else {
            result
        }
    }
}
