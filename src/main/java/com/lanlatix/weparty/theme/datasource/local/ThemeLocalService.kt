/*
 * Theme settings kept in the private "pref_theme" shared preferences, which are opened only when
 * the first lambda runs; the second lambda gives the self uid as a string for the prefs base class
 * to use.
 */
package com.lanlatix.weparty.theme.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object ThemeLocalService : TypeDelegationPrefs({ AppManager.appContext.getSharedPreferences("pref_theme", Context.MODE_PRIVATE) }, {
    ProfileModule.getSelfUid().toString()
}) {

    // The default is a JSON array of three level/updateNum objects, for levels 15, 20 and 30.
    var customThemeLevelConfig: String by PrefKey("key_custom_theme_level_config",
        "[{\"level\":15,\"updateNum\":2},{\"level\":20,\"updateNum\":3},{\"level\":30,\"updateNum\":5}]"
    )

    // The default cost is 50000 when no value has been stored.
    var updateCustomThemeCost: Long by PrefKey("key_update_custom_theme_cost",50000L)

}
