/*
 * Binds a billing client and SKU details params so the SKU query can run later.
 */
package com.lanlatix.weparty.wallet.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails

class SkuDetailsResultLambda(
    private val client: BillingClient,
    private val params: SkuDetailsParams
) {

    /**
     * Each invoke suspends for a new SKU query; nothing is cached.
     */
    suspend operator fun invoke(): SkuDetailsResult = client.querySkuDetails(params)
}
