/*
 * Reports a completed store purchase to Firebase and then to the attribution module. Each run
 * builds a Firebase purchase event from the product and the order ids and sends it. It then passes
 * the same product and both ids to AttributionModule. PurchaseStatReporter creates these tasks and
 * posts them to its handler.
 */
package com.lanlatix.weparty.stat.standard

import android.os.Bundle
import app.coin.model.ProductInfo
import com.lanlatix.frame.statistics.FirebaseReporter
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Event

/**
 * 购买上报
 */
class PurchaseReportTask(
    private val productInfo: ProductInfo,
    private val orderId: String,
    private val thirdPartyOrderId: String,
) : Runnable {
    override fun run() {
        // Firebase content item
        val item = Bundle()
        item.putString(FirebaseAnalytics.Param.ITEM_ID, productInfo.skuId)
        // The name comes from the coin amount, e.g. 100 coins gives "gold coin 100".
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "gold coin ${productInfo.coin}")

        // 埋点内容
        val purchaseBundle = Bundle()
        // The single item is wrapped in a Parcelable array under ITEMS, the form Firebase uses for
        // item lists.
        purchaseBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        purchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, productInfo.priceCurrencyCode)
        // Converts cents to a decimal amount, e.g. 499 becomes 4.99; dividing by 100.0 gives a
        // Double.
        purchaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, productInfo.priceAmountCents / 100.0)
        // The inner order id is the transaction id; thirdPartyOrderId reaches only the attribution
        // report.
        purchaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)

        // firebase埋点
        FirebaseReporter.reportEvent(purchaseBundle, Event.PURCHASE)
        // 归因埋点
        AttributionModule.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }
}
