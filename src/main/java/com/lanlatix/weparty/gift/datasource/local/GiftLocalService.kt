/*
 * Keeps gift-panel state in the private "pref_gift" SharedPreferences file, with each property
 * delegated through UserPrefKey and the current user's uid passed to TypeDelegationPrefs.
 */
package com.lanlatix.weparty.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object GiftLocalService : TypeDelegationPrefs({ AppManager.app.getSharedPreferences("pref_gift", Context.MODE_PRIVATE) }, { "${ProfileModule.getSelfUid()}" }) {

    var giftsPref: String by UserPrefKey("key_gifts", "")

    var recentGifts: String by UserPrefKey("key_recent_gifts", "")

    // Reads -1 until a page index has been stored.
    var lastPageIndex: Int by UserPrefKey("key_last_gift_page_type_index", -1)

    var lastSelectedGift: String by UserPrefKey("key_last_selected_gift_desc", "")

    var freeGiftSelectRecord: String by UserPrefKey("key_has_select_free_gift", "")
}
