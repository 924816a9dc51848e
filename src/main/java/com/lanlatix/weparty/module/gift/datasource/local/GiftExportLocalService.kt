/*
 * Exposes a free-gift ready flag, its ready time and a feedback value as delegated properties
 * stored in the private "pref_gift" shared preferences, with ProfileModule's own uid handed to
 * TypeDelegationPrefs.
 */
package com.lanlatix.weparty.module.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs
import app.storage.prefs.TypeDelegationPrefs.UserPrefKey

object GiftExportLocalService : TypeDelegationPrefs({ AppManager.app.getSharedPreferences("pref_gift", Context.MODE_PRIVATE) }, { ProfileModule.getSelfUid().toString() }) {
    var isFreeGiftReady: Boolean by UserPrefKey("key_is_free_gift_ready", false)
    // Defaults to an empty string until first written.
    var freeGiftReadyTime: String by UserPrefKey("key_free_gift_ready_time", "")
    var showFreeGiftFeedback: String by UserPrefKey("key_show_free_gift_feedback", "")
}
