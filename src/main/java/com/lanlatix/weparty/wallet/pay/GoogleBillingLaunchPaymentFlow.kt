/*
 * Starts payment for a SKU and order id through billing.launchPaymentFlowRetry and returns its
 * PurchaseResult unchanged.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import model.SkuInfo
import app.billing.google.PurchaseResult

internal suspend fun launchPaymentFlow(
    billing: GoogleBilling,
    activity: Activity,
    skuInfo: SkuInfo,
    orderId: String,
): PurchaseResult {
    return billing.launchPaymentFlowRetry(activity, skuInfo, orderId)
}
