package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil

/**
 * Preferences are stored in the private "pref_google" file. The second lambda supplies the current
 * uid as a string.
 */
object GooglePref : PreferenceStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE)
    }, {
        AppPref.uid.toString()
    }
) {
    // Every value defaults to an empty string when it has never been stored.
    private val gAidPref = PrefDelegate("key_gp_gaid", "")
    var gAid by gAidPref

    private val gpReferrerSourcePref = PrefDelegate("gp_referrer_source", "")
    var gpReferrerSource by gpReferrerSourcePref
    private val gpReferrerUrlPref = PrefDelegate("gp_referrer_url", "")
    var gpReferrerUrl by gpReferrerUrlPref
}
