/*
 * Receives store purchase updates and hands them to a GoogleBillingPurchaseUpdate launched from
 * the GoogleBilling instance. The callback itself only logs, maps the response code and wraps each
 * purchase as a GooglePurchase under the Google channel.
 */
package com.lanlatix.weparty.wallet.pay

import app.billing.google.GooglePurchase
import app.coin.model.PurchaseInfo
import applog.Logger
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

class PurchaseUpdateListener(private val billing: GoogleBilling) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val resultCode = billingResult.responseCode
        // A purchase with no products logs as an empty string, and null purchases log as null.
        val skuIds = purchases?.map { it.products.getOrNull(0) ?: "" }
        val debugMessage = billingResult.debugMessage
        Logger.i("tag_google_billing", "purchaseUpdate, resultCode: $resultCode, skuIds:$skuIds,debugMessage:$debugMessage", null)
        val result = billing.mapResponseCode(resultCode)
        // Null purchases become an empty list, so the update step always receives a list.
        val purchaseInfo = PurchaseInfo(PayChannel.Google, purchases?.map { GooglePurchase(it) } ?: ArrayList())

        // The handling runs in a coroutine, so the callback returns at once without waiting for
        // it.
        billing.launch { GoogleBillingPurchaseUpdate(result, purchaseInfo, billing)() }
    }
}
