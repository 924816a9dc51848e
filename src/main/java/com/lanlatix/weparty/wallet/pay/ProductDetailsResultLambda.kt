/*
 * Binds a billing client and product details params so the query can run later.
 */
package com.lanlatix.weparty.wallet.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsResultLambda(
    private val client: BillingClient,
    private val params: QueryProductDetailsParams
) {

    /**
     * Each invoke suspends for a new query; no result is kept between calls.
     */
    suspend operator fun invoke(): ProductDetailsResult = client.queryProductDetails(params)
}
