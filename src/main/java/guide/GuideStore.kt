/*
 * Records shown guide page keys in memory and in the newbie_guide preferences. isPageShown checks
 * memory first, so a false entry there overrides the stored value.
 */
package guide

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

//记录已展示页面
object GuideStore {
    // 存储已展示过的 GuidePage 的 key
    val shownPages = LinkedHashMap<String?, Boolean>()

    fun isPageShown(key: String?): Boolean {
        val mem = shownPages[key]
        if (mem != null) return mem
        // 回退到持久化
        return prefs.getBoolean(key, false)
    }

    val prefs: SharedPreferences = AppManager.getAppContext()
        .getSharedPreferences("newbie_guide", Context.MODE_PRIVATE)
}
