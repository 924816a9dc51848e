/*
 * Product entry from a channel's recharge list. The computed properties read the optional attrs
 * and fall back to 0 or false when attrs is null, so callers never have to null-check attrs
 * themselves.
 */
package app.coin.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * priceAmountCents, priceCurrencyCode and channel have no SerializedName, so Gson maps them by
 * their property names.
 */
data class ProductInfo(
    @SerializedName("innerProductId") val productId: Int,
    @SerializedName("skuId") var skuId: String,
    @SerializedName("coin") var coin: Int,
    @SerializedName("productType") var productType: String?,
    @SerializedName("vipLevel") var vipLevel: Int?,
    var priceAmountCents: Long,
    var priceCurrencyCode: String?,
    var channel: String,
    @GsonNullable
    @SerializedName("attrs") val attrs: ProductInfoAttrs?,
    @SerializedName("cornerMark") val cornerMark: Int?,
    @SerializedName("coinUrl") val coinUrl: String?
) {
    val svipReward: Long
        get() = attrs?.svipReward ?: 0

    val originalCoin: Long
        get() = attrs?.originalCoin ?: 0

    val isFirstCharge: Boolean
        get() = attrs?.isFirstCharge == true

    /***充值活动的积分*/
    val chargePoints: Long
        get() = attrs?.chargePoints ?: 0

    /***充值指定金币赠送的幸运币*/
    val chargeReward: Long
        get() = attrs?.chargeReward ?: 0

    /***充值指定金币赠送的返点*/
    val chargeRebate: Long
        get() = attrs?.chargeRebate ?: 0

    /**
     * True only when cornerMark is exactly 1; null or any other value gives false.
     */
    val isCornerMarkOne: Boolean
        get() = cornerMark == 1
}
