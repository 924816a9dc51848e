/*
 * Keeps search-screen preferences in the private "pref_search" store, with the store and the
 * current user's uid each supplied to the base class as a lambda.
 */
package com.lanlatix.weparty.search.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object SearchLocalService : TypeDelegationPrefs({
    AppManager.getContext().getSharedPreferences("pref_search", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUid().toString()
}) {

    // Defaults to true until something stores false.
    val raldeRexAddUserShowConfirmHolder = UserPrefKey("room_support_add_user_show_confirm", true)
    var raldeRexAddUserShowConfirm by raldeRexAddUserShowConfirmHolder

    // Search history is held as one string that defaults to empty.
    val searchHistoryRecordsHolder = UserPrefKey("key_show_search_record", "")
    var searchHistoryRecords by searchHistoryRecordsHolder
}
