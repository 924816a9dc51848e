/*
 * Statistics event named "user_relation" for following a user or viewing fan and followed-user
 * info. It is reported only to ReportType.WENEXT and carries a user id plus a users parameter.
 */
package com.lanlatix.weparty.module.profile.stat

import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

internal class UserRelationStatEvent(action: Action) : StatisticsEvent("user_relation") {
    /**
     * `value` is the reported action string, such as "follow_user"; `desc` is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        //关注用户
        FOLLOW_USER("follow_user", "关注用户"),

        //粉丝信息
        FANS_INFO("fans_info", "粉丝信息"),

        //关注的人信息
        FOLLOWED_USER_INFO("followed_user_info", "关注的人信息");
    }

    /**
     * Restricts reporting to the single WENEXT report type.
     */
    override val reportTypes: List<ReportType> = listOf(ReportType.WENEXT)
    override val action: ValueProvider = action

    val userIdParam = ParamBinding("user_id")
    val usersParam = ParamBinding("users")
}
