/*
 * Keeps the music, sound, lucky-sound and vibration switches in the private preferences file
 * "pref_sound", each defaulting to true; the second block passes the current account uid to
 * TypeDelegationPrefs.
 */
package com.lanlatix.weparty.sound

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.account.AccountModule
import app.storage.prefs.TypeDelegationPrefs

/**
 * 音效相关配置
 *
 */
object SoundPref : TypeDelegationPrefs({
    val app = AppManager.appInstance
    app.getSharedPreferences("pref_sound", Context.MODE_PRIVATE)
}, {
    AccountModule.uid.toString()
}) {

    var music: Boolean by PrefKey("key_music", true)

    var sound: Boolean by PrefKey("key_sound", true)

    var luckySound: Boolean by PrefKey("key_lucky_sound", true)

    var vibration: Boolean by PrefKey("key_vibration", true)

}
