/*
 * Defines the "push" statistics event, whose action is click, show or ignore, with the message
 * type and push id bound as parameters.
 */
package com.lanlatix.weparty.push

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class PushStatEvent(action: Action) : StatisticsEvent("push") {
    override val action: ValueProvider = action
    val typeParam = ParamBinding("type")
    val pushIdParam = ParamBinding("push_id")

    enum class Action(override val value: String, val desc: String): ValueProvider {
        CLICK("click", "点击"),
        SHOW("show", "展示"),
        IGNORE("ignore", "忽略")
    }
}
