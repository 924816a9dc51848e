/*
 * Request body for verifying a purchase, serialized under the annotated JSON keys.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the creation time in milliseconds, and thirdPartyOrderId is sent as orderId;
 * both order ids default to null.
 */
data class VerifyOrderReq(
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("orderId")
    val thirdPartyOrderId: String? = null,
    @SerializedName("innerOrderId")
    val innerOrderId: String? = null,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("skuId")
    var skuId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("newGoogleApi")
    val newGoogleApi: Boolean,
)
