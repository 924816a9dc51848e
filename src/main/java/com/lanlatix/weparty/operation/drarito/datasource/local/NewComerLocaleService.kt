/*
 * Keeps new-comer gift flags in the private "pref_new_comer" shared preferences, with a second
 * lambda that supplies the current user's uid. hadRequestedDrariTo is a Boolean read and written
 * through UserPrefKey and defaults to false.
 */
package com.lanlatix.weparty.operation.drarito.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

/**
 * 新人大礼包本地服务
 *
 */
object NewComerLocaleService : TypeDelegationPrefs({AppManager.getAppContext().getSharedPreferences("pref_new_comer", Context.MODE_PRIVATE)}, {
    ProfileModule.getSelfUid().toString()
}) {
    // 是否请求过新人礼包
    var hadRequestedDrariTo by UserPrefKey<Boolean>("key_had_requested_new_comer_package", false)
}
