package com.lanlatix.weparty.host

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google Play billing on a device with the Play store: the billing service connects and the store
 * offers its in-app products at the prices set here; nothing is ever bought, so the user holds no
 * purchase. A test names it as the Google sign-in tests name GoogleHost:
 * `@Config(instrumentedPackages = [BillingHost.BILLING], shadows = [BillingHost.PlayBilling::class])`.
 */
object BillingHost {
    const val BILLING = "com.android.billingclient.api.BillingClientImpl"

    /** The store's products: SKU -> price in micros and its currency. */
    val products = LinkedHashMap<String, Pair<Long, String>>()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** The billing client of the Play store's billing service. */
    @Implements(className = BILLING, isInAndroidSdk = false)
    class PlayBilling {
        private var connected = false

        @Implementation
        fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }

        @Implementation
        fun isReady(): Boolean = connected

        @Implementation
        fun endConnection() {
            connected = false
        }

        /** An older store: SKU details only, no product details. */
        @Implementation
        fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        @Implementation
        fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            val details = params.skusList.mapNotNull { sku ->
                products[sku]?.let { (micros, currency) ->
                    SkuDetails(JSONObject().put("productId", sku).put("type", params.skuType).put("title", sku)
                        .put("price", "%.2f %s".format(micros / 1_000_000.0, currency))
                        .put("price_amount_micros", micros).put("price_currency_code", currency).toString())
                }
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details)
        }

        @Implementation
        fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())
        }

        @Implementation
        fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())
        }
    }
}
