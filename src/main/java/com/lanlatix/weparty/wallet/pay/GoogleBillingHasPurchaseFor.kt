/*
 * Decides whether a purchase result counts as a purchase for the given channel.
 */
package com.lanlatix.weparty.wallet.pay

import app.coin.model.RechargeChannel
import app.billing.google.PurchaseResult

internal fun hasPurchaseFor(result: PurchaseResult, skuInfo: RechargeChannel): Boolean {
    val purchaseInfo = result.purchaseInfo
    if (purchaseInfo != null && purchaseInfo.purchases.isNotEmpty()) {
        val index = purchaseInfo.purchases.indexOfFirst { it.channel == skuInfo.displayName }
        if (index != -1) {
            return true
        }
    }
    // Reached when purchaseInfo is null or empty, or no purchase's channel equals displayName; any
    // nonzero resCode still gives true, only zero gives false.
    return result.resCode != 0
}
