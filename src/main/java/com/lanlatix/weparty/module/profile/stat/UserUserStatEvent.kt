/*
 * Defines profile statistics actions, each with a reported value string and a Chinese description.
 */
package com.lanlatix.weparty.module.profile.stat

import com.lanlatix.frame.statistics.StatisticsValue

internal class UserUserStatEvent {
    enum class Action(
        override val value: String, val desc: String
    ) : StatisticsValue {
        SET_NAME("set_name", "设置用户名"),
        INFO("info", "信息"),
    }
}
