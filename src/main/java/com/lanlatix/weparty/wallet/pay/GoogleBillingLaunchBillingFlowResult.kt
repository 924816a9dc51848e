/*
 * Wraps BillingClient.launchBillingFlow in a suspend function and returns its BillingResult for
 * starting the flow, unchanged.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

internal suspend fun launchBillingFlowResult(
    client: BillingClient,
    activity: Activity,
    params: BillingFlowParams
): BillingResult {
    return client.launchBillingFlow(activity, params)
}
