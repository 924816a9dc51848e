package app.coin.model

import com.lanlatix.weparty.module.wallet.data.PayChannel

/**
 * 充值渠道模型接口
 */
interface RechargeChannel {
    /**
     * 充值渠道
     */
    val payChannel: PayChannel

    /**
     * 充值Item名称
     */
    val displayName: String

    /**
     * 国家码
     */
    val countryCode: String

    // 渠道ID
    val channelId: Long

    /** The store's product id (the item name). */
    val skuId: String get() = displayName

    /** The store price in micros (the channel id of a store product). */
    val priceAmountMicros: Long get() = channelId

    /** The store price's currency (what the country code names here). */
    val priceCurrencyCode: String get() = countryCode
}
