package com.lanlatix.weparty.room.userprotect

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.storage.AppPref

/**
 * 用户保护信息
 */
object UserProtectPref :
    TypeDelegationPrefs(
        { AppManager.getContext().getSharedPreferences("pref_user_protect", Context.MODE_PRIVATE) },
        { AppPref.uid.toString() }
    ) {

    /**
     * 上次用户被举报的时间戳
     */
    var lastUserBeReportTime by PrefKey("key_user_be_reported_time", 0L)
}
