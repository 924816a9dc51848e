package systembar

import android.annotation.SuppressLint
import android.os.Build
import java.util.Locale

/**
 * Vendor ROM facts the status bar setup needs: the device's maker names, the ROM flags and the
 * EMUI version string.
 */
object DirUtils {

    const val FLAG_MIUI = 1
    const val FLAG_FLYME = 2
    const val FLAG_EMUI = 4
    const val FLAG_EMUI3_X = 8

    /**
     * Manufacturer, brand and model, lower case.
     */
    @JvmStatic
    val romNames: String by lazy {
        "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}".lowercase(Locale.ROOT)
    }

    /**
     * EMUI version ("EmotionUI_3.1"), empty on other ROMs.
     */
    @JvmStatic
    val romVersion: String? by lazy { getProperty("ro.build.version.emui") }

    private val flags: Int by lazy {
        var value = 0
        if (!getProperty("ro.miui.ui.version.name").isNullOrEmpty()) value = value or FLAG_MIUI
        if (Build.DISPLAY?.lowercase(Locale.ROOT)?.contains("flyme") == true) value = value or FLAG_FLYME
        val emui = romVersion
        if (!emui.isNullOrEmpty()) {
            value = value or FLAG_EMUI
            if (emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI 3") || emui.contains("EmotionUI_3.1")) {
                value = value or FLAG_EMUI3_X
            }
        }
        value
    }

    @JvmStatic
    fun hasFlag(flag: Int): Boolean = flags and flag != 0

    @SuppressLint("PrivateApi")
    private fun getProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as? String
    } catch (e: Exception) {
        null
    }
}
