package com.lanlatix.weparty.module.follow.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * One event per follow or unfollow; resultParam, errorParam, sourceParam and opUidParam are filled
 * per call.
 */
class FollowStatEvent(override val action: Action) : StatisticsEvent("follow") {

    val resultParam = ParamBinding("result")
    val errorParam = ParamBinding("error")
    val sourceParam = ParamBinding("source")
    val opUidParam = ParamBinding("op_uid") // 操作目标的uid

    /**
     * value is the action string recorded in the event; desc is only a readable label.
     */
    enum class Action(override val value: String, val desc: String): ValueProvider {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注")
    }
}
