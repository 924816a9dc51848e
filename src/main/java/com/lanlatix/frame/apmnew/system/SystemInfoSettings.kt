/*
 * Receives a feature result and crash-record callbacks. onCompleted only ever sets
 * FensaTixConfig.enabled to true, and openPreferences opens named SharedPreferences from the app
 * context.
 */
package com.lanlatix.frame.apmnew.system

import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager
import com.facebook.internal.FeatureManager
import crash.CrashRecord
import fensatix.FensaTixConfig
import stat.StatListener

class SystemInfoSettings : StatListener.Listener, FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            FensaTixConfig.enabled = true
        }
    }

    companion object {

        @JvmStatic
        fun openPreferences(mode: Int, name: String, desc: String): SharedPreferences {
            val ctx = AppManager.getAppContext()
            // desc plays no part in which preferences are returned.
            val prefs = ctx.getSharedPreferences(name, mode)
            return prefs
        }

    }

    override fun invoke(record: Any?) {
        // A null or non-CrashRecord argument makes this cast throw.
        record as CrashRecord
    }
}
