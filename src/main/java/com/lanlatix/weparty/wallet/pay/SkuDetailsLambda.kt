package com.lanlatix.weparty.wallet.pay

import app.billing.google.GoogleSkuInfo as SkuDetail
import app.common.base.Result2

class SkuDetailsLambda(
    private val billing: GoogleBilling,
    private val skuIdList: List<String>
) {

    suspend operator fun invoke(): Result2<List<SkuDetail>> {
        // Product details query where the feature is supported, SKU details query otherwise
        return if (billing.isFeatureSupported("fff")) {
            billing.queryProductDetailsRetry(skuIdList)
        } else {
            billing.querySkuDetailsRetry(skuIdList)
        }
    }
}
