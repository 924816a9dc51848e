/*
 * Keeps two roulette tip flags in the private "pref_roulette" shared preferences, passing the
 * current profile uid as the user id.
 */
package com.lanlatix.weparty.game.roulette.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object RouletteLocalService : TypeDelegationPrefs(
    prefs = {
        AppManager.appInstance.getSharedPreferences(
            "pref_roulette", Context.MODE_PRIVATE
            )
    },
    userIdProvider = { ProfileModule.getSelfUid().toString() }
) {

    // Reads false until it is first assigned.
    var hasShownBetTip by UserPrefKey("key_has_shown_bet_tip", false)

    // Separate from hasShownBetTip, so each tip is tracked on its own.
    var hasShownClickBetTip by UserPrefKey("key_has_shown_click_bet_tip", false)
}
