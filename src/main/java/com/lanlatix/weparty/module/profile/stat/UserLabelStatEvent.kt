/*
 * Statistics event named "user_label" with a SET or INFO action. It is reported only to
 * ReportType.WENEXT and carries the user id, type and labels parameters.
 */
package com.lanlatix.weparty.module.profile.stat

import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

internal class UserLabelStatEvent(action: Action) : StatisticsEvent("user_label") {
    /**
     * Each `value` string is what gets reported as the action; `desc` is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SET("set", "设置"),
        INFO("info", "信息");
    }

    /**
     * A single-element list, so this event goes to WENEXT only.
     */
    override val reportTypes: List<ReportType> = listOf(ReportType.WENEXT)
    override val action: ValueProvider = action

    val userIdParam = ParamBinding("user_id")
    val typeParam = ParamBinding("type")
    val labelsParam = ParamBinding("labels")
}
