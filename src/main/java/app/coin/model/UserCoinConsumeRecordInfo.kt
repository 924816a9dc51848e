/*
 * Describes one coin consumption record read from JSON. It holds the order id, the amount, the
 * coin values before and after, the channel and a timestamp, plus product fields marked
 * GsonNullable. orderId, productId, productType and productName have no public getter, yet they
 * take part in equals, hashCode and toString like the public fields.
 */
package app.coin.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class UserCoinConsumeRecordInfo {
    /**
     * 订单号
     */
    @SerializedName("orderId")
    private lateinit var orderId: String

    /**
     * 数值
     */
    @SerializedName("amount")
    var amount: Long = 0L
        private set

    /**
     * 纯金币from
     */
    @SerializedName("coinFrom")
    var coinFrom: Long = 0L
        private set

    /**
     * 纯金币to
     */
    @SerializedName("coinTo")
    var coinTo: Long = 0L
        private set

    /**
     * 渠道
     */
    @SerializedName("channel")
    lateinit var channel: String
        private set

    /**
     * 记录时间戳
     */
    @SerializedName("recordTs")
    var recordTs: Long = 0L
        private set

    /**
     * 商品id
     */
    @GsonNullable
    @SerializedName("productId")
    private var productId: Int = 0

    /**
     * 商品类型
     */
    @GsonNullable
    @SerializedName("productType")
    private var productType: Int = 0

    /**
     * 商品名称
     */
    @GsonNullable
    @SerializedName("productName")
    private var productName: String? = null

    /**
     * 商品图标
     */
    @GsonNullable
    @SerializedName("productIcon")
    var productIcon: String? = null
        private set

    /**
     * 商品的数量
     */
    @GsonNullable
    @SerializedName("productNum")
    var productNum: Int = 0
        private set

    /**
     * Compares all eleven fields, including the private ones, so two records with the same public
     * values but different order ids are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCoinConsumeRecordInfo) return false

        if (amount != other.amount) return false
        if (coinFrom != other.coinFrom) return false
        if (coinTo != other.coinTo) return false
        // orderId and channel are lateinit, so if the JSON lacked either one, comparing it throws
        // instead of returning false.
        if (orderId != other.orderId) return false
        if (channel != other.channel) return false
        if (recordTs != other.recordTs) return false
        if (productId != other.productId) return false
        if (productType != other.productType) return false
        if (productName != other.productName) return false
        if (productIcon != other.productIcon) return false
        if (productNum != other.productNum) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts the standard 31-multiplier hash. For example, amount 5 and coinFrom 0 give 31*5+0
        // = 155 after the next line, since a small positive Long hashes to its own value.
        var result = amount.hashCode()
        result = 31 * result + coinFrom.hashCode()
        result = 31 * result + coinTo.hashCode()
        // Hashing the lateinit orderId or channel throws if the JSON never set them.
        result = 31 * result + orderId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + recordTs.hashCode()
        // The Int fields are added as they are, because an Int's hash is itself.
        result = 31 * result + productId
        result = 31 * result + productType
        // The nullable strings add 0 when absent, so a missing productName hashes the same as a
        // null one.
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (productIcon?.hashCode() ?: 0)
        result = 31 * result + productNum
        return result
    }

    override fun toString(): String {
        return "UserCoinConsumeRecordInfo(amount=$amount, coinFrom=$coinFrom, coinTo=$coinTo, " +
                "orderId=$orderId, channel=$channel, recordTs=$recordTs, productId=$productId, " +
                "productType=$productType, productName=$productName, productIcon=$productIcon, " +
                "productNum=$productNum)"
    }
}
