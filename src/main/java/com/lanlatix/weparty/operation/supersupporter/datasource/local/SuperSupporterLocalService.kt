/*
 * Stores super-supporter flags and WhatsApp-dialog bookkeeping in the private
 * "pref_super_supporter" SharedPreferences. Both the preferences, fetched through AppManager's
 * context, and the current uid from ProfileModule are handed to TypeDelegationPrefs as lambdas.
 * Each public var reads and writes through a UserPrefKey delegate, which carries its key string
 * and the default returned when nothing is stored.
 */
package com.lanlatix.weparty.operation.supersupporter.datasource.local

import app.storage.prefs.TypeDelegationPrefs
import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object SuperSupporterLocalService : TypeDelegationPrefs({
    AppManager.appContext.getSharedPreferences("pref_super_supporter", Context.MODE_PRIVATE)
}, { ProfileModule.getSelfUid().toString() }) {
    private val showFillWhatsappDialogTimesPref =
        UserPrefKey<Int>("key_show_fill_whatsapp_dialog_times", 0)
    private val lastShowFillWhatsappDialogTimePref =
        UserPrefKey<Long>("key_last_show_fill_whatsapp_dialog_time", 0)
    private val isSuperSupporterPref = UserPrefKey<Boolean>("key_is_super_supporter", false)
    private val superSupporterMsgReadPref =
        UserPrefKey<Boolean>("key_super_supporter_msg_read", false)

    private val hadFilledWhatsAppPref = UserPrefKey<Boolean>("key_had_fill_whats_app", false)
    var showFillWhatsappDialogTimes by showFillWhatsappDialogTimesPref


    // Until a time is first written, reads return the Long default of 0.
    var lastShowFillWhatsappDialogTime by lastShowFillWhatsappDialogTimePref

    var isSuperSupporter by isSuperSupporterPref

    var superSupporterMsgRead by superSupporterMsgReadPref


    var hadFilledWhatsApp by hadFilledWhatsAppPref
}
