/*
 * Per-user preference store built on TypeDelegationPrefs from two lambdas: one opens the private
 * "pref_country" SharedPreferences, the other returns ProfileModule.getSelfUid() as a string.
 */
package com.lanlatix.weparty.profile.country.datasource

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object CountryLocalService : TypeDelegationPrefs(
    {
        AppManager.getContext().getSharedPreferences("pref_country", Context.MODE_PRIVATE)
    },
    {
        ProfileModule.getSelfUid().toString()
    }
) {

    // String property stored under "key_countries", defaulting to empty.
    var countries by UserPrefKey("key_countries", "")
}
