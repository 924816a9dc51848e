/*
 * Persists one global broadcast cache string in the private pref_room_broadcast preferences file.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import app.storage.prefs.TypeDelegationPrefs.PrefKey
import com.lanlatix.frame.util.AppManager

internal object RoomGlobalBroadcastLocalService : TypeDelegationPrefs({
    AppManager.app
    AppManager.getAppContext().getSharedPreferences("pref_room_broadcast", Context.MODE_PRIVATE)
}, null) {

    // Declared with PrefKey, and the constructor passes null instead of a uid provider, so no user
    // id is supplied.
    var userGlobalBroadcastCache by PrefKey("key_user_global_broadcast_enable_json_v2", "")

}
