/*
 * Keeps attribution flags in the private "pref_attribution_new" SharedPreferences file. The prefs
 * source and the user ID (the current uid as a string) are passed as lambdas, so they run only
 * when TypeDelegationPrefs calls them.
 */
package com.lanlatix.weparty.attribution.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object AttributionLocalService : TypeDelegationPrefs(
    prefs = {
        AppManager.appContext.getSharedPreferences("pref_attribution_new", Context.MODE_PRIVATE)
    },
    userIdProvider = { ProfileModule.getSelfUid().toString() }
) {

    val attributionReportedPref = PrefKey("key_attribution_reported", true)
    val reportFirstOpenPref = PrefKey("key_report_first_open",false)
}
