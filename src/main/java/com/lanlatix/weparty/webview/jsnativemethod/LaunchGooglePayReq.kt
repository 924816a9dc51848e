/*
 * Holds the product, SKU and order identifiers needed to launch a payment.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LaunchGooglePayReq(
    @Must
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("skuId")
    @Must
    val skuId: String,
    @Must
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("productType")
    val productType: String?
)
