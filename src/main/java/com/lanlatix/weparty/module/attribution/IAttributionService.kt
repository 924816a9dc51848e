/*
 * Declares the attribution operations that `AttributionModule` both implements and forwards to its
 * underlying service.
 */
package com.lanlatix.weparty.module.attribution

import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.aab.ServiceProvider

interface IAttributionService : ServiceProvider<IAttributionService> {
    fun flush()

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)

    fun stop()

    fun setToken(token: String)

    fun reset()

    fun initialize()

    fun reportEvent(name: String, map: Map<String, Any>?)

    /**
     * The only suspending member, so it must be called from a coroutine.
     */
    suspend fun getAttributionId(): String

    fun isEnabled(): Boolean

    fun reportOrder(orderInfo: ReportOrderInfo)

    fun start()
}
