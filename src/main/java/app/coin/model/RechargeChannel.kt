package app.coin.model

import com.lanlatix.weparty.module.wallet.data.PayChannel

/**
 * 充值渠道模型接口
 */
interface RechargeChannel {
    /**
     * 充值渠道
     */
    fun getPayChannel(): PayChannel

    /**
     * 充值Item名称
     */
    fun getDisplayName(): String

    /**
     * 国家码
     */
    fun getCountryCode(): String

    // 渠道ID
    fun getChannelId(): Long
}
