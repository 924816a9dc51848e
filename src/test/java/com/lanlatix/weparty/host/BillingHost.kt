package com.lanlatix.weparty.host

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play billing on a device with the Play store (an older store: SKU details,
 * no product details). The billing service connects; the store lists the in-app products the
 * app's server sells (the server stand-in's recharge products) at the prices set for them there;
 * it sells nothing: a purchase flow is refused and the user holds no purchase. The billing
 * library's own client can't be loaded here (Robolectric fails to instrument it), so the client
 * the library's builder makes is this stand-in. A test uses it with
 * `@Config(instrumentedPackages = [BillingHost.BUILDER], shadows = [BillingHost.PlayBillingBuilder::class])`.
 */
object BillingHost {
    const val BUILDER = "com.android.billingclient.api.BillingClient\$Builder"

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** The store's listing of [sku]: the price the server's product of that SKU is set at. */
    private fun listing(sku: String, type: String): SkuDetails? {
        val state = (RuntimeEnvironment.getApplication() as HostedApp).server.state
        val product = synchronized(state) {
            state.wallets.products.values.flatten().firstOrNull { it.get("skuId").asString == sku }
        } ?: return null
        val cents = product.get("priceAmountCents").asLong
        val currency = product.get("priceCurrencyCode").asString
        return SkuDetails(
            JSONObject().put("productId", sku).put("type", type).put("title", sku)
                .put("price", "%.2f %s".format(cents / 100.0, currency))
                .put("price_amount_micros", cents * 10_000).put("price_currency_code", currency).toString()
        )
    }

    @Implements(className = BUILDER, isInAndroidSdk = false)
    class PlayBillingBuilder {
        @Implementation
        fun build(): BillingClient = PlayBilling()
    }

    /** The billing client of the Play store's billing service. */
    class PlayBilling : BillingClient() {
        private var connected = false

        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }

        override fun isReady(): Boolean = connected

        override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun endConnection() {
            connected = false
        }

        override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), params.skusList.mapNotNull { listing(it, params.skuType) })
        }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            listener.onProductDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), emptyList())
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
            result(BillingResponseCode.ITEM_UNAVAILABLE)

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())
        }

        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())
        }

        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
        }

        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
        }

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
        }

        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
            listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        }

        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
            listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        }

        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
            listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        }

        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
            listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
        }

        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
            listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
        }
    }
}
