/*
 * Keeps Google-related values in the "pref_google" shared preferences file, with each property
 * backed by a PrefKey delegate. The second constructor lambda supplies AppPref.uid as a string.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.weparty.storage.AppPref
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager

object GooglePref : TypeDelegationPrefs(
    {
        AppManager.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE)
    }, {
        AppPref.uid.toString()
    }
) {
    // Defaults to an empty string until a value is stored.
    private val gAidPref = PrefKey("key_gp_gaid", "")
    var gAid by gAidPref

    private val gpReferrerSourcePref = PrefKey("gp_referrer_source", "")
    var gpReferrerSource by gpReferrerSourcePref
    private val gpReferrerUrlPref = PrefKey("gp_referrer_url", "")
    var gpReferrerUrl by gpReferrerUrlPref
    // Defaults to 0 when nothing has been stored.
    var gpReferrerInstallTime by PrefKey("gp_referrer_install_time", 0L)
}
