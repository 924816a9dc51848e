/*
 * Settings store backed by the private SharedPreferences file pref_settings, exposing one
 * delegated string property.
 */
package com.lanlatix.weparty.setting

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

/**
 * Description:
 * - 用户设置
 */
object SettingPref : TypeDelegationPrefs({ AppManager.app.getSharedPreferences("pref_settings", Context.MODE_PRIVATE) }, null) {

    // Defaults to an empty string. It holds the JSON that EmailUnbindClickListener parses into
    // EmailState.
    private val emailStrDelegate = PrefKey("key_setting_email_str", "")
    var emailStr by emailStrDelegate

}
