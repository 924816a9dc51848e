/*
 * Keeps two device identifier strings in a private shared preferences file through property
 * delegates, each with an empty string default.
 */
package com.lanlatix.frame.deviceid.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil

object DeviceIdLocalService : PreferenceStore({ AppUtil.appContext.getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE) }) {

    var devId: String by PreferenceDelegate("key_dev_id", "")
    // This value is stored under its own key, separate from devId's, so each can be set on its
    // own.
    var newDeviceId: String by PreferenceDelegate("key_dev_id_new", "")
}
