/*
 * Lists feedback issue categories, each mapped to a fixed integer code from 0 to 3.
 */
package com.lanlatix.weparty.module.setting.data

enum class FeedBackIssueType(val value: Int) {
    /**
     * app 故障
     */
    APP_ERROR(0),

    /**
     * 充值
     */
    RECHARGE(1),

    /**
     * 建议
     */
    SUGGESTION(2),

    /**
     * 账号申诉
     */
    ACCOUNT_APPEAL(3),
}
