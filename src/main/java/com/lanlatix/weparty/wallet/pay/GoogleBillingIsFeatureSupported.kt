/*
 * Checks billing feature support on the client returned by ensureConnection.
 */
package com.lanlatix.weparty.wallet.pay

import com.android.billingclient.api.BillingClient

internal suspend fun isFeatureSupported(billing: GoogleBilling, feature: String): Boolean {
    val client = billing.ensureConnection()
    // A null or not-ready client gives false without querying isFeatureSupported.
    return client?.isReady == true && client.isFeatureSupported(feature).responseCode == BillingClient.BillingResponseCode.OK
}
