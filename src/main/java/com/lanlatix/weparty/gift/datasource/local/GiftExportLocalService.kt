/*
 * Keeps the current user's free gift state in the private "pref_gift" SharedPreferences, with each
 * property read and written through PreferenceDelegate.
 */
package com.lanlatix.weparty.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.storage.sp.PreferenceStore.PreferenceDelegate
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.profile.ProfileManager

object GiftExportLocalService : PreferenceStore(
    {
        AppUtil.appContext
            .getSharedPreferences("pref_gift", Context.MODE_PRIVATE)
    },
    {
        ProfileManager.CurrentUserAccess.getUid().toString()
    }
) {

    var isFreeGiftReady: Boolean by PreferenceDelegate(
        "key_is_free_gift_ready",
        false
    )

    // Reads as an empty string until a value is stored.
    var freeGiftReadyTime: String by PreferenceDelegate(
        "key_free_gift_ready_time",
        ""
    )

    var showFreeGiftFeedback: String by PreferenceDelegate(
        "key_show_free_gift_feedback",
        ""
    )
}
