/*
 * Keeps app-wide login, session, locale and first-open state in the private "pref_app"
 * SharedPreferences. Each property reads and writes its own key through a TypeDelegationPrefs
 * delegate, and each has the default shown.
 */
package com.lanlatix.weparty.storage

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import app.storage.prefs.TypeDelegationPrefs.PrefKey
import com.lanlatix.frame.util.AppManager

object AppPref : TypeDelegationPrefs({
    /**
     * The preferences come from a lambda handed to TypeDelegationPrefs rather than being opened
     * here.
     */
    AppManager.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
}, null) {
    // 用户id
    var uid by PrefKey("key_uid", 0L)
    // Reads as 0 until written, like uid.
    var sid by PrefKey("key_sid", 0L)

    // 用户Token
    var token by PrefKey<String>("key_token", "")

    // Reads as an empty string until written.
    var refreshToken by PrefKey<String>("key_refresh_token", "")

    // 用户是否登录flag
    var isLogin by PrefKey("key_is_login", false)

    // 设备登录设置标记
    var deviceLogined by PrefKey("key_device_logined", false)

    // 是否需要注册
    var needRegister by PrefKey("key_need_register", true)

    // 系统的语言
    var languageCode by PrefKey<String>("key_language_code", "")
    // The locale is stored as three separate strings, each empty until written.
    var languageCountry by PrefKey<String>("key_language_country", "")
    var languageVariant by PrefKey<String>("key_language_variant", "")

    // 用户信息
    var userInfo by PrefKey<String>("key_user_info", "")

    // 是否已经上报过首次打开信息
    var firstOpenReported by PrefKey("key_first_open_reported", false)
    // 首次打开时间
    var firstOpenTime by PrefKey("key_first_open_time", 0L)
    // 是否已经上报过第二次打开信息
    var secondOpenReported by PrefKey("key_second_open_reported", false)

    // Reads as 0 until written.
    var startFlexUpdateTime by PrefKey("key_start_flex_update_time", 0L)

    // Reads as false until written.
    var clickedUserInvite by PrefKey("key_clicked_user_invite", false)
}
