/*
 * Adapts a Play Billing Purchase to the app's PurchaseRecord, reading every property from the
 * wrapped purchase each time it is asked for.
 */
package app.billing.google

import com.android.billingclient.api.Purchase
import app.coin.model.PurchaseRecord

data class GooglePurchase(val purchase: Purchase) : PurchaseRecord {

    override val isAcknowledged: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PENDING

    override val isRefundable: Boolean
        get() = purchase.isAcknowledged

    override val currencyCode: String? get() {
        return purchase.accountIdentifiers?.obfuscatedAccountId
    }

    override val channel: String get() {
        // Only the first product of the purchase is reported, and a purchase with no products
        // gives an empty string.
        return purchase.products.getOrNull(0) ?: ""
    }

    override val orderId: String get() {
        return purchase.orderId ?: ""
    }

    override val productId: String? get() {
        return purchase.accountIdentifiers?.obfuscatedProfileId
    }

    override val purchaseToken: String get() {
        return purchase.purchaseToken
    }

    /**
     * True only when the purchase state is PURCHASED, so pending purchases count as unverified.
     */
    override val isVerified: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
}
