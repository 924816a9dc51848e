/*
 * Keeps control-config flags in the app's private "ctrl_config" preferences, passing null as the
 * second argument where DebugPrefs passes a user-id lambda.
 */
package com.lanlatix.weparty.ctrlconfig.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

object CtrlConfigLocalService : TypeDelegationPrefs({
    val app = AppManager.appInstance
    app.getSharedPreferences("ctrl_config", Context.MODE_PRIVATE)
}, null) {

    // The key name and the default, false, are fixed here; the property below reads and writes
    // through this key.
    private val roomH5GameDisableHwAccPref = PrefKey("room_h5_game_disable_hw_acc", false)
    var roomH5GameDisableHwAcc: Boolean by roomH5GameDisableHwAccPref
}
