/*
 * Stores the Ludo sound and vibration toggles in the private "pref_ludo" SharedPreferences file
 * through PreferenceStore. The owner identifier comes from the current user's uid as a string.
 */
package com.lanlatix.weparty.ludo.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.profile.ProfileManager

internal object LudoLocalService : PreferenceStore(
    sp = { AppUtil.appContext.getSharedPreferences("pref_ludo", Context.MODE_PRIVATE) },
    ownerIdentifier = { ProfileManager.CurrentUserAccess.getUid().toString() }) {

    // Defaults to true. LudoServiceImpl.isSoundEnabled reads this value.
    var sound by PrefDelegate("key_sound", true)

    var vibration by PrefDelegate("key_vibration", true)
}
