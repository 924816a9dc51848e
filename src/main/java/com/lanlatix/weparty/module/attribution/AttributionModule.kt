/*
 * Exposes attribution tracking through a single singleton object that forwards every call to
 * whatever `getService()` returns from the `BaseDynamicModule` base class. `IAttributionService`
 * defines the operations: start, stop, flush, reset, setting a token, and reporting events, orders
 * and purchases. `emptyService()` supplies a fallback implementation whose methods do nothing.
 */
package com.lanlatix.weparty.module.attribution

import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.aab.BaseDynamicModule

object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class), IAttributionService {
    override fun getModuleName() = "attribution"

    override fun flush() {
        getService().flush()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        getService().reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun stop() {
        getService().stop()
    }

    override fun setToken(token: String) {
        getService().setToken(token)
    }

    override fun reset() {
        getService().reset()
    }

    // No-op implementation
    override fun emptyService(): IAttributionService {
        // In this fallback, commands do nothing and queries return a null service, an empty
        // attribution id and `false` from `isEnabled`. Callers of a service built this way get no
        // error, so they cannot tell a dropped report from a sent one.
        return object : IAttributionService {
            override fun getService(): IAttributionService? {
                return null
            }

            override fun initialize() {
            }

            override fun reportEvent(name: String, map: Map<String, Any>?) {
            }

            /**
             * Returns an empty string rather than throwing, so callers should treat `""` as "no id
             * available".
             */
            override suspend fun getAttributionId(): String {
                return ""
            }

            override fun isEnabled(): Boolean {
                return false
            }

            override fun reportOrder(orderInfo: ReportOrderInfo) {
            }

            override fun start() {
            }

            override fun flush() {
            }

            override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
            }

            override fun stop() {
            }

            override fun setToken(token: String) {
            }

            override fun reset() {
            }
        }
    }

    override fun initialize() {
        getService().initialize()
    }

    override fun reportEvent(name: String, map: Map<String, Any>?) {
        getService().reportEvent(name, map)
    }

    /**
     * This is a suspend function, so the caller's coroutine waits for the delegated service to
     * produce the id.
     */
    override suspend fun getAttributionId(): String {
        return getService().getAttributionId()
    }

    override fun isEnabled(): Boolean {
        return getService().isEnabled()
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        getService().reportOrder(orderInfo)
    }

    override fun start() {
        getService().start()
    }
}
