/*
 * Channel-independent view of one purchase, carrying its order id, token, and acknowledgement,
 * verification and refund flags.
 */
package app.coin.model

interface PurchaseRecord {
    /**
     * 原始签名后订单数据
     */
    val orderId: String

    val isAcknowledged: Boolean

    val isVerified: Boolean

    val purchaseToken: String

    /**
     * 获取商品 id
     * 有些支付渠道无
     */
    val productId: String?

    val isRefundable: Boolean

    /**
     * 获取 currencyCode
     * 有些支付渠道无
     */
    val currencyCode: String?

    val channel: String
}
