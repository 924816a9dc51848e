/*
 * Stores two host strings in the private "pref_backup_host" SharedPreferences file, and each
 * defaults to an empty string when unset.
 */
package com.lanlatix.weparty.network.host

import android.content.Context
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil

object BackupHostLocalService : PreferenceStore({
    AppUtil.appContext.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE)
}) {

    var replaceHost by PreferenceItem("key_replace_host", "")

    var backupHost by PreferenceItem("key_backup_host", "")
}
