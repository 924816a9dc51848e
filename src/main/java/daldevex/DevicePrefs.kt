/*
 * Exposes one app-wide SharedPreferences file named pref_dev_id, opened in private mode from the
 * application context when the object is first accessed.
 */
package daldevex

import android.content.Context
import android.content.SharedPreferences

import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App

object DevicePrefs {
    private val app: App = AppManager.appInstance
    val preferences: SharedPreferences =
        AppManager.getContext().getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE)
}
