/*
 * Skin settings kept as string properties backed by the private "pref_skin" SharedPreferences file
 * from the app context. Each property delegates to UserPrefKey with its own key and an
 * empty-string default. The base class also gets a lambda that yields the self uid from
 * ProfileModule as a string.
 */
package com.lanlatix.weparty.skin.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object SkinLocalService : TypeDelegationPrefs({
    AppManager.getAppContext().getSharedPreferences("pref_skin", Context.MODE_PRIVATE)
}, {
    "${ProfileModule.getSelfUid()}"
}) {

    // Stored under key_skin_info; the default passed for reads is an empty string.
    var cacheSkinInfo: String by
        UserPrefKey("key_skin_info", "")

    var keyAppHomeBgSkin: String by UserPrefKey("key_app_home_bg_skin", "")
    var keyAppOtherBgSkin: String by UserPrefKey("key_app_other_bg_skin", "")

    var keyAppHomeTabBgSkin: String by UserPrefKey("key_app_home_tab_bg_skin","")

    // One key for each bottom tab icon: home, square, message and me.
    var keyHomeTabIcSkin: String by UserPrefKey("key_home_tab_ic_skin","")
    var keySquareTabIcSkin: String by UserPrefKey("key_square_tab_ic_skin","")
    var keyMessageTabIcSkin: String by UserPrefKey("key_message_tab_ic_skin","")
    var keyMeTabIcSkin: String by UserPrefKey("key_me_tab_ic_skin","")

    var keySettingIcSkin: String by UserPrefKey("key_setting_ic_skin","")
    var keyFeedbackIcSkin: String by UserPrefKey("key_feedback_ic_skin","")
    var keyLanguageIcSkin: String by UserPrefKey("key_language_ic_skin","")

    var keySignInEntrySkin: String by UserPrefKey("key_sign_in_entry_skin","")
    var keySignInTopBgSkin: String by UserPrefKey("key_sign_in_top_bg_skin","")


}
