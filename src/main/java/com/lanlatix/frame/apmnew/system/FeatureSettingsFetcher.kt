/*
 * Reacts to a feature check. When the feature is reported enabled and isShielded returns false for
 * CoinDetailBinding, it requests the app settings asynchronously with a FeatureSettingsCallback.
 * Any throwable from that request goes to reportCrash instead of escaping. The CrashRecord
 * listener does nothing.
 */
package com.lanlatix.frame.apmnew.system

import crash.CrashRecord
import fensatix.isShielded
import fensatix.reportCrash
import fbsettings.CoinDetailBinding
import fbsettings.FeatureSettingsCallback
import stats.StatListener
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager

class FeatureSettingsFetcher : StatListener.Listener<CrashRecord>, FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (!isShielded(CoinDetailBinding::class.java)) {
                try {
                    FetchedAppSettingsManager.getAppSettingsAsync(FeatureSettingsCallback())
                } catch (e: Throwable) {
                    reportCrash(CoinDetailBinding::class.java, e)
                }
            }
        }
    }

    override fun invoke(p1: CrashRecord) {
    }

}
