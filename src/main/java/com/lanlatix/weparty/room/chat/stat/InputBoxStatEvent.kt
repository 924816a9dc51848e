/*
 * Describes an "input_box" statistics event whose action is supplied by the caller and whose room,
 * button and result parameters are bound by name.
 */
package com.lanlatix.weparty.room.chat.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class InputBoxStatEvent(private val eventAction: CommonEventValue.Action) : StatisticsEvent("input_box") {
    /**
     * 房间id
     */
    val roomIdStat = ParamBinding("room_id")

    /**
     * 操作按钮
     */
    val btnStat = ParamBinding("btn")

    /**
     * 操作结果
     */
    val resultStat = ParamBinding("result")

    override val action: ValueProvider get() = eventAction

    /**
     * Each button value is the string reported in the btn parameter.
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        SEND_MESSAGE("1", "发送消息"),
        ;
    }
}
