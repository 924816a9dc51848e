/*
 * Statistics event reported under the name "room_mic_seat", built from one action and sent only to
 * the WENEXT report type.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.frame.statistics.StatParam
import statbase.BaseStatEvent

class RoomMicSeatStatEvent(
    override val action: StatAction
): BaseStatEvent("room_mic_seat") {

    override fun getReportTypes(): List<ReportType> {
        return listOf(ReportType.WENEXT)
    }

    enum class Action(override val value: String, val desc: String): StatAction {
        MIC_ON("mic_on", "麦上")
    }

    /**
     * Parameter key named "duration"; this class only declares it and never sets a value for it.
     */
    val durationParam = StatParam.Key("duration")
}
