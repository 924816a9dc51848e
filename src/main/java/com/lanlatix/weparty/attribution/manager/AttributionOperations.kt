/*
 * Declares the operations that AttributionServiceImpl forwards to, one call each.
 * getAttributionManager returns an AttributionManager behind this type, and only
 * getAttributionData suspends.
 */
package com.lanlatix.weparty.attribution.manager

import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo

interface AttributionOperations {
    fun start()

    fun initialize()

    fun requestAttribution()

    fun clearAttribution()

    fun reportPushToken(token: String)

    fun fetchReferrerInfo()

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)

    fun reportEvent(name: String, map: Map<String, Any>?)

    suspend fun getAttributionData(): String

    fun isAttributionReported(): Boolean
    fun reportOrder(orderInfo: ReportOrderInfo)
}
