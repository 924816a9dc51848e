/*
 * Stores operation flags in the private pref_operation SharedPreferences through
 * TypeDelegationPrefs. It passes in a lambda that opens the preferences and a lambda that returns
 * the current self UID. hasShowNewUserGiftDialog is a UserPrefKey flag that defaults to false.
 */
package com.lanlatix.weparty.operation.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

class OperationLocalService : TypeDelegationPrefs({ AppManager.appContext.getSharedPreferences("pref_operation", Context.MODE_PRIVATE) }, { ProfileModule.getSelfUid().toString() }) {
    var hasShowNewUserGiftDialog by UserPrefKey(HAS_SHOW_NEW_USER_GIFT_DIALOG_KEY, false)

    companion object {
        val instance = OperationLocalService()
        private const val HAS_SHOW_NEW_USER_GIFT_DIALOG_KEY = "key_has_show_new_user_gift_dialog"
    }
}
