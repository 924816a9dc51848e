/*
 * Defines the "me_tab_click" statistics event, with the action chosen per instance, "page" and
 * "btn" parameter bindings, and enums that supply string codes for them.
 */
package com.lanlatix.weparty.profile.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class MeTabStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("me_tab_click") {

    val pageParam = ParamBinding("page")
    val btnParam = ParamBinding("btn")

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        ME_TAB("1", "我的页面");
    }

    /**
     * Codes are explicit strings, not ordinals, so FAN and FOLLOW keep "6" and "7" even though
     * they are listed before "2".
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        AVATAR("1", "头像"),
        FAN("6", "粉丝入口"),
        FOLLOW("7", "关注入口"),
        RECHARGE_AND_INCOME("2", "充值与钱包"),
        LANGUAGE("3", "语言"),
        FEEDBACK("4", "反馈"),
        SETTINGS("5", "设置"),
        MESSAGE("8", "消息"),
        LEVEL("9", "等级"),
        SVIP("10", "SVIP");
    }
}
