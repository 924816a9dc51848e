/*
 * Defines the "profile_menu" statistics event, whose actions are the Btn values for the
 * more-actions menu buttons, with a "btn" value setter.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 更多操作-点击按钮事件
 */
class ProfileMenuStatEvent(override val action: StatAction) : BaseStatEvent("profile_menu") {

    enum class Btn(override val value: String, val desc: String) : StatAction {
        REPORT("1", "举报"),
        ADD_BLOCKED_LIST("2", "加入黑名单"),
        REMOVE_BLOCKED_LIST("3", "移除黑名单")
    }

    val button = BaseStatEvent.EventValueSetter("btn")
}
