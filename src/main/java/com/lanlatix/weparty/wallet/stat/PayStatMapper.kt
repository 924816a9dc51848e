/*
 * Maps payment channels, given either as a value string or as the enum, to the statistics Type.
 */
package com.lanlatix.weparty.wallet.stat

import com.lanlatix.weparty.module.wallet.data.PayChannel

/**
 * 不同平台的支付和事件字段对应关系,处理不同支付渠道的枚举
 */
object PayStatMapper {
    /** 通过channel Value，反查渠道类型统计 */
    fun typeFromChannelValue(payChannel: String): PayStatEvent.Type? {
        // Only the Google channel's value matches, so any other string gives null.
        return if (payChannel == PayChannel.Google.value) {
            PayStatEvent.Type.GOOGLE
        } else {
            null
        }
    }

    /** 枚举支付渠道转统计类型 */
    fun typeFromChannel(payChannel: PayChannel): PayStatEvent.Type {
        // This when has no else branch, so adding a PayChannel case requires a branch here.
        return when(payChannel) {
            PayChannel.Google -> PayStatEvent.Type.GOOGLE
        }
    }
}
