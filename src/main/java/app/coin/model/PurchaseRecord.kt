package app.coin.model

/**
 * Channel-neutral view of a purchase; callers must handle null product id and currency code.
 */
interface PurchaseRecord {
    /**
     * 原始签名后订单数据
     */
    fun getOrderId(): String

    fun isAcknowledged(): Boolean

    fun isVerified(): Boolean

    fun getPurchaseToken(): String

    /**
     * 获取商品 id
     * 有些支付渠道无
     */
    fun getProductId(): String?

    fun isRefundable(): Boolean

    /**
     * 获取 currencyCode
     * 有些支付渠道无
     */
    fun getCurrencyCode(): String?

    fun getChannel(): String
}
