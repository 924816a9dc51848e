/*
 * Reasons the order history list shows an error or empty state.
 */
package com.lanlatix.weparty.wallet.data

enum class OrderHistoryListErrorEmptyType {
    /**
     * 网络错误
     */
    NetError,

    /**
     * 列表为空
     */
    ListEmpty,
}
