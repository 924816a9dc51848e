/*
 * Stores wallet settings as delegated properties over the private pref_wallet shared preferences,
 * and passes the current user's uid to the base class through a second lambda.
 */
package com.lanlatix.weparty.wallet.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

internal object WalletLocalService : TypeDelegationPrefs({
    AppManager.appInstance.getSharedPreferences("pref_wallet", Context.MODE_PRIVATE)
}, {
    ProfileModule.getSelfUid().toString()
}) {
    /**
     * 上次选择的支付渠道国家
     */
    var lastPayChannelCountry: String by PrefKey("key_last_pay_channel_country", "")
}
