package com.lanlatix.weparty.call.match.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * Tracks one voice match: START when matching begins, FINISH when it ends, TAKE_ORDER when a user
 * takes a match order. The ParamBinding fields fill in the event's parameters.
 */
class CallMatchStatEvent(override val action: ValueProvider) : StatisticsEvent("call_match") {

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束"),
        TAKE_ORDER("take_order", "接单");
    }

    /** 匹配ID */
    val id = ParamBinding("id")

    /** 自己的性别 */
    val selfGender = ParamBinding("self_gender")

    /** 对方的性别 */
    val opGender = ParamBinding("op_gender")

    /** 是否付费匹配 */
    val pay = ParamBinding("pay")

    /** 匹配到的对方的id */
    val opUid = ParamBinding("op_uid")

    val step = ParamBinding("step")

    val type = ParamBinding("type")

    /** 匹配订单ID */
    val orderId = ParamBinding("order_id")

    /** 匹配结果 */
    val result = ParamBinding("result")
}
