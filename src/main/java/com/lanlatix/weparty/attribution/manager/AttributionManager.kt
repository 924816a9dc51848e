// Stand-in for the app's attribution manager, which wraps an install-attribution SDK (an ad
// service that can't be reached here). It keeps the install's attribution id and the reported
// flags on the device, answers as an organic install, and sends nothing out.
package com.lanlatix.weparty.attribution.manager

import android.content.Context
import app.attribution.AttributionData
import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.attribution.datasource.local.AttributionLocalService
import java.util.UUID

private const val TAG = "tag_attribution"

internal class AttributionManager : AttributionOperations {

    @Volatile
    private var initialized = false

    @Volatile
    private var started = false

    @Volatile
    private var pushToken: String? = null

    private var attributionReported by AttributionLocalService.attributionReportedPref

    private val prefs
        get() = AppManager.appContext.getSharedPreferences("pref_attribution_install", Context.MODE_PRIVATE)

    override fun initialize() {
        initialized = true
        Logger.i(TAG, "initialize")
    }

    override fun start() {
        if (!initialized) initialize()
        started = true
        Logger.i(TAG, "start")
    }

    /**
     * Takes the install's attribution once tracking runs: with no SDK to report a campaign, the
     * install is organic.
     */
    override fun requestAttribution() {
        if (!started) start()
        if (App.instance.attributionData.unOrganic == null) {
            App.instance.attributionData = AttributionData(unOrganic = false)
        }
        Logger.i(TAG, "requestAttribution, data:${App.instance.attributionData}")
    }

    override fun clearAttribution() {
        started = false
        Logger.i(TAG, "clearAttribution")
    }

    override fun reportPushToken(token: String) {
        pushToken = token
    }

    override fun fetchReferrerInfo() {
        App.instance.attributionData = AttributionData()
        Logger.i(TAG, "fetchReferrerInfo")
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        Logger.i(TAG, "reportPurchase, orderId:$orderId, thirdPartyOrderId:$thirdPartyOrderId")
    }

    override fun reportEvent(name: String, map: Map<String, Any>?) {
        Logger.i(TAG, "reportEvent, name:$name, params:$map")
    }

    /**
     * The install's attribution id: made on first use and kept for the life of the install.
     */
    override suspend fun getAttributionData(): String {
        synchronized(this) {
            prefs.getString("key_attribution_id", null)?.let { return it }
            val id = "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits.toULong()}"
            prefs.edit().putString("key_attribution_id", id).apply()
            return id
        }
    }

    override fun isAttributionReported(): Boolean = attributionReported

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        Logger.i(TAG, "reportOrder, orderId:${orderInfo.orderId}")
    }
}
