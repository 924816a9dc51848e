/*
 * Reasons the recharge list shows an error or empty state instead of products.
 */
package com.lanlatix.weparty.wallet.data

enum class RechargeListErrorEmptyType {
    /**
     * 谷歌服务未安装
     */
    GoogleNoInstall,

    /**
     * 网络错误
     */
    NetError,

    /**
     * 充值列表为空
     */
    RechargeListEmpty,
}
