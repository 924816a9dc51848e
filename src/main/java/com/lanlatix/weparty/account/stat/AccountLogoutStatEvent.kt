/*
 * Defines the "account_logout" statistics event with reason and op_uid parameter keys; its Action
 * enum supplies the forced-logout causes, each with a reported value.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 登出
 */
class AccountLogoutStatEvent(override val action: ValueProvider) :
    StatisticsEvent("account_logout") {

    val reasonKey = ParamBinding("reason")
    val opUidKey = ParamBinding("op_uid")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        KICK_OUT("kick_out", "踢出"),
        TOKEN_EXPIRE("token_expire", "token过期"),
        USER_BANNED("user_banned", "封禁")
    }
}
