/*
 * Keeps recharge-package preferences in the private "pref_recharge_package" file, holding the
 * first-recharge dialog open time, which defaults to 0L.
 */
package com.lanlatix.weparty.operation.rechargepackage.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

/**
 * Both arguments are lambdas, so the context and own uid are read only when the parent invokes
 * them.
 */
object RechargePackageLocalService: TypeDelegationPrefs(
    { AppManager.getContext().getSharedPreferences("pref_recharge_package", Context.MODE_PRIVATE) }
    , { ProfileModule.getSelfUid().toString() }
) {
    /**
     * 打开首充的时间
     */
    var dialogOpenTime by UserPrefKey("key_recharge_package_dialog_open_time", 0L)
}
