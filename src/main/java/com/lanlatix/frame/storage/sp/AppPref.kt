package com.lanlatix.frame.storage.sp

import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * Singleton over the private "pref_app" SharedPreferences file; the file is opened inside a
 * lambda, so getSharedPreferences runs only when PreferenceStore invokes it, not when the object
 * is created.
 */
object AppPref : PreferenceStore({ AppUtil.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE) }) {

    // Each private PrefDelegate pairs a stored key with a default, and the default's type (0L, "",
    // false or true) fixes the type of the property that uses it.
    private val uidPref = PrefDelegate("key_uid", 0L)

    private val sidPref = PrefDelegate("key_sid", 0L)

    private val tokenPref = PrefDelegate("key_token", "")

    private val refreshTokenPref = PrefDelegate("key_refresh_token", "")

    private val isLoginPref = PrefDelegate("key_is_login", false)

    private val deviceLoginedPref = PrefDelegate("key_device_logined", false)

    // Unlike the other flags, this one defaults to true.
    private val needRegisterPref = PrefDelegate("key_need_register", true)

    // The language is kept as three separate strings (code, country, variant), each defaulting to
    // an empty string.
    private val languageCodePref = PrefDelegate("key_language_code", "")
    private val languageCountryPref = PrefDelegate("key_language_country", "")
    private val languageVariantPref = PrefDelegate("key_language_variant", "")

    private val userInfoPref = PrefDelegate("key_user_info", "")

    private val firstOpenReportedPref = PrefDelegate("key_first_open_reported", false)
    private val firstOpenTimePref = PrefDelegate("key_first_open_time", 0L)

    private val secondOpenReportedPref = PrefDelegate("key_second_open_reported", false)

    private val startFlexUpdateTimePref = PrefDelegate("key_start_flex_update_time", 0L)

    private val clickedUserInvitePref = PrefDelegate("key_clicked_user_invite", false)

    // Each public property below delegates its reads and writes to the matching private
    // PrefDelegate above.
    var uid: Long by uidPref

    var sid: Long by sidPref

    var token: String by tokenPref

    var refreshToken: String by refreshTokenPref

    var isLogin: Boolean by isLoginPref

    var deviceLogined: Boolean by deviceLoginedPref

    var needRegister: Boolean by needRegisterPref

    var languageCode: String by languageCodePref

    var languageCountry: String by languageCountryPref

    var languageVariant: String by languageVariantPref

    var userInfo: String by userInfoPref

    var firstOpenReported: Boolean by firstOpenReportedPref

    var firstOpenTime: Long by firstOpenTimePref

    var secondOpenReported: Boolean by secondOpenReportedPref

    var startFlexUpdateTime: Long by startFlexUpdateTimePref

    var clickedUserInvite: Boolean by clickedUserInvitePref

    // Its delegate is created inline instead of as a private field, and its key is
    // "key_has_clicked_room_list_lady_entry".
    var hasClickRoomListLadyPrivilege: Boolean by PrefDelegate("key_has_clicked_room_list_lady_entry", false)
}
