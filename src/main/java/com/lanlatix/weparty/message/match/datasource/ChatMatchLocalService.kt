/*
 * Stores the chat-match gender choice in a private shared-preferences file. The constructor hands
 * the base class a preferences supplier and a supplier of the current user's uid, and selectGender
 * reads and writes through the key below.
 */
package com.lanlatix.weparty.message.match.datasource

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.storage.prefs.TypeDelegationPrefs

class ChatMatchLocalService : TypeDelegationPrefs(
    { AppManager.getContext().getSharedPreferences("pref_chat_match", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUid().toString() }
) {
    // Defaults to the value of Gender.NO_INIT, so an unset choice stays distinct from a real
    // gender.
    private val selectGenderPreference = UserPrefKey("key_select_gender", Gender.NO_INIT.gender)
    var selectGender by selectGenderPreference
}
