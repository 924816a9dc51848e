package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * 上报订单信息
 * @property amount 货币总面额
 */
data class ReportOrderInfo(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("goldCoins")
    val goldCoins: Int,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentTypeCode")
    val paymentTypeCode: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("productType")
    val productType: String
)
