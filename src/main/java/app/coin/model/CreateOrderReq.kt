/*
 * Request body for creating an order, serialized by Gson under the shown JSON keys. Value equality
 * is hand-written instead of coming from a data class, and hashCode folds the same six fields so
 * that equal requests hash alike.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

class CreateOrderReq(
    /**
     * 内部商品Id
     */
    @SerializedName("innerProductId")
    val productId: String,

    /**
     * 内部商品品类
     */
    @SerializedName("orderProductType")
    val orderProductType: String?,

    /**
     * 支付渠道
     */
    @SerializedName("channel")
    val channel: String,

    /**
     * 货币代码
     */
    @SerializedName("currencyCode")
    val currencyCode: String?,

    /**
     * 金额
     */
    @SerializedName("price")
    val price: Float?
) {
    /**
     * Not a constructor parameter, so every instance built in code carries 0; it still takes part
     * in equality and hashing.
     */
    @SerializedName("seqId")
    val seqId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderReq) return false

        // Casting price to Any? makes the comparison use boxed Float.equals, which matches
        // Float.hashCode below, so NaN equals NaN while 0.0f and -0.0f differ.
        return productId == other.productId
                && seqId == other.seqId
                && orderProductType == other.orderProductType
                && channel == other.channel
                && currencyCode == other.currencyCode
                && (price as Any?) == (other.price as Any?)
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + seqId
        result = 31 * result + (orderProductType?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateOrderReq(productId=$productId, seqId=$seqId, orderProductType=$orderProductType, channel=$channel, currencyCode=$currencyCode, price=$price)"
    }
}
