package com.lanlatix.weparty.follow.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * The fans and following lists (RelationshipActivity's pages): a page shown, an avatar tapped.
 */
class FansFollowListStatEvent(
    override val action: CommonEventValue.Action
) : StatisticsEvent("fans_follow_list") {

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        FAN("1", "粉丝列表"),
        FOLLOW("2", "关注列表")
    }

    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        AVATAR("1", "头像")
    }

    /** Which list the event is about (the fans page sets it as pageValue). */
    val page = ParamBinding("page")
    val pageValue get() = page

    /** Which button was tapped. */
    val btnValue = ParamBinding("btn")
}
