/*
 * Supplies the private "pref_backup_host" SharedPreferences as a function object, which NetPref
 * passes to TypeDelegationPrefs as its storage source.
 */
package com.lanlatix.frame.network.sp

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

internal object BackupHostPrefsProvider : () -> SharedPreferences {

    /**
     * Looks the file up through AppManager.appInstance on every call, not once when the object is
     * created.
     */
    override operator fun invoke(): SharedPreferences {
        return AppManager.appInstance.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE)
    }
}
