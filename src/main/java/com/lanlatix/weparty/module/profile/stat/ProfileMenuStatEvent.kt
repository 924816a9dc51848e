/*
 * Statistics event named "profile_menu" that records a profile menu action. The action is supplied
 * by the caller, and the pressed button is bound through btnParam using a Btn code.
 */
package com.lanlatix.weparty.module.profile.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

internal class ProfileMenuStatEvent(action: CommonEventValue.Action) : StatisticsEvent("profile_menu") {
    override val action: ValueProvider = action

    /**
     * `value` is the code reported, such as "2" for adding to the block list; `desc` is a readable
     * label.
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        // 举报
        REPORT("1", "举报"),

        // 加入黑名单
        ADD_BLOCKED_LIST("2", "加入黑名单"),

        // 移除黑名单
        REMOVE_BLOCKED_LIST("3", "移除黑名单");
    }

    val btnParam = ParamBinding("btn")
}
