/*
 * Stores game settings in the private pref_game SharedPreferences file. The second lambda passes
 * the current user's uid as a string, and curRedPacketPref is a String backed by
 * key_cur_red_packet that defaults to empty.
 */
package com.lanlatix.weparty.game.redpacket.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object GameLocalService : TypeDelegationPrefs({
    AppManager.getAppContext().getSharedPreferences("pref_game", Context.MODE_PRIVATE)
}, { ProfileModule.getSelfUid().toString() }) {

    var curRedPacketPref: String by UserPrefKey("key_cur_red_packet", "")
}
