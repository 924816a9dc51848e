/*
 * Defines the "room_mic_pk" statistics event with start, join and end actions, carrying id,
 * duration and amount parameters, and reported only to ReportType.WENEXT.
 */
package com.lanlatix.weparty.module.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RoomMicPKStatEvent(override val action: Action) : RoomEventBase("room_mic_pk") {
    val reportTypeList = listOf(ReportType.WENEXT)
    override val reportTypes: List<ReportType>
        get() = reportTypeList

    val id = ParamBinding("id")
    val duration = ParamBinding("duration")
    val amount = ParamBinding("amount")

    /**
     * value is the action string passed on through ValueProvider, and desc holds a Chinese label
     * for each action.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        START("start","开始"),
        JOIN("join","参与"),
        END("end","结束"),
    }
}
