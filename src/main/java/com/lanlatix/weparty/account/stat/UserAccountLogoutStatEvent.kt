/*
 * Defines the "normal_account_logout" statistics event with an op_uid parameter key; its only
 * Action, INITIATIVE, reports the value "initiative".
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 登出
 */
class UserAccountLogoutStatEvent(override val action: ValueProvider) :
    StatisticsEvent("normal_account_logout") {

    val opUidKey = ParamBinding("op_uid")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        INITIATIVE("initiative", "主动")
    }
}
