/*
 * Turns one purchase update into app events: a successful result is filtered and dispatched, then
 * every result is emitted to purchase listeners.
 */
package com.lanlatix.weparty.wallet.pay

import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import app.billing.google.PurchaseResult
import app.coin.model.PurchaseInfo

class GoogleBillingPurchaseUpdate(
    private val resCode: Int,
    private val googlePurchaseInfo: PurchaseInfo,
    private val billing: GoogleBilling
) {

    suspend operator fun invoke() {
        if (resCode == BillingResponseCode.OK) {
            // Leave out purchases whose channel the billing already handles
            val records =
                googlePurchaseInfo.purchases.filter { !billing.pendingProductIds.contains(it.channel) }
            // The rebuilt info is always tagged with the Google channel, whatever channel the
            // incoming info carried.
            val purchaseInfo = PurchaseInfo(PayChannel.Google, records)
            billing.dispatch(notifyPurchaseResult(resCode, purchaseInfo))
        }
        // Runs for every response code, failures included, and emits the unfiltered incoming info.
        billing.mutablePurchaseEvents.emit(PurchaseResult(resCode, googlePurchaseInfo))
    }
}
