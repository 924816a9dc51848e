/*
 * Implements the attribution service by passing every call to the single manager from
 * getAttributionManager(), adding no logic or state of its own. Several calls map to differently
 * named operations: flush requests attribution, stop clears it, reset fetches referrer info,
 * setToken reports a push token, and isEnabled asks whether attribution was reported.
 */
package com.lanlatix.weparty.attribution

import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.attribution.manager.getAttributionManager
import com.lanlatix.weparty.module.attribution.IAttributionService

class AttributionServiceImpl : IAttributionService {
    /**
     * The instance serves as its own provider.
     */
    override fun getService(): ServiceProvider<IAttributionService> = this

    override fun initialize() {
        getAttributionManager().initialize()
    }

    override fun start() {
        getAttributionManager().start()
    }

    override fun flush() {
        getAttributionManager().requestAttribution()
    }

    override fun stop() {
        getAttributionManager().clearAttribution()
    }

    override fun setToken(token: String) {
        getAttributionManager().reportPushToken(token)
    }

    override fun reset() {
        getAttributionManager().fetchReferrerInfo()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        getAttributionManager().reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun reportEvent(name: String, map: Map<String, Any>?) {
        getAttributionManager().reportEvent(name, map)
    }

    /**
     * Suspends until the manager yields its attribution data string.
     */
    override suspend fun getAttributionId(): String {
        return getAttributionManager().getAttributionData()
    }

    /**
     * Reflects only the manager's reported state for attribution.
     */
    override fun isEnabled(): Boolean {
        return getAttributionManager().isAttributionReported()
    }
    override fun reportOrder(orderInfo: ReportOrderInfo) {
        getAttributionManager().reportOrder(orderInfo)
    }

}
