package com.lanlatix.weparty.call.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * Tracks a voice call: JOIN_CALL when the user asks to join a call's room.
 */
class CallStatEvent(override val action: ValueProvider) : StatisticsEvent("call") {

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        JOIN_CALL("join_call", "进入语聊");
    }

    /** 房间ID */
    val roomId = ParamBinding("room_id")

    /** 结果 */
    val result = ParamBinding("result")

    /** 失败原因 */
    val errorReason = ParamBinding("error_reason")

    /** 来源 */
    val source = ParamBinding("source")
}
