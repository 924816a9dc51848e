/*
 * Call-matching preferences kept in the private pref_call_match file. TypeDelegationPrefs gets the
 * SharedPreferences lazily and the current user's uid as a string.
 */
package com.lanlatix.weparty.call.match.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import app.storage.prefs.TypeDelegationPrefs

class CallMatchLocalService : TypeDelegationPrefs({ AppManager.app.getSharedPreferences("pref_call_match", Context.MODE_PRIVATE) }, {
    ProfileModule.getSelfUid().toString()
}) {
    // Holds a gender code, which is Gender.NO_INIT's code until one is stored.
    var selectGender: Int by UserPrefKey("key_select_gender", Gender.NO_INIT.gender)
    // Reads true until a value is stored.
    var tipNewUser: Boolean by UserPrefKey("key_tip_new_user", true)
}
