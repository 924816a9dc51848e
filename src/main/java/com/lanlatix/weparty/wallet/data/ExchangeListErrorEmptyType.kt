/*
 * Reasons the exchange list shows an error or empty state instead of items.
 */
package com.lanlatix.weparty.wallet.data

enum class ExchangeListErrorEmptyType {
    /**
     * 兑换功能暂时关闭
     */
    DisableExchange,

    /**
     * 网络错误
     */
    NetError,

    /**
     * 兑换列表为空
     */
    ExchangeListEmpty,
}
