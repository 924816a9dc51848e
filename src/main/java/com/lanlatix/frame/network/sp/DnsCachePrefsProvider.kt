/*
 * Supplies the private "pref_bootstrap_dns_cache" SharedPreferences as a function object, fitting
 * the provider parameter that TypeDelegationPrefs takes.
 */
package com.lanlatix.frame.network.sp

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

internal object DnsCachePrefsProvider : () -> SharedPreferences {

    /**
     * Looks the file up through AppManager.appInstance on every call, not once when the object is
     * created.
     */
    override operator fun invoke(): SharedPreferences {
        return AppManager.appInstance.getSharedPreferences("pref_bootstrap_dns_cache", Context.MODE_PRIVATE)
    }
}
