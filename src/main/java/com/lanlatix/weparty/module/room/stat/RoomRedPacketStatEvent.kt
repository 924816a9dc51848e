/*
 * Defines the "room_red_packet" statistics event for sending and getting a red packet, with sender
 * uid, id and amount parameters, reported only to ReportType.WENEXT.
 */
package com.lanlatix.weparty.module.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RoomRedPacketStatEvent(override val action: Action) : RoomEventBase("room_red_packet") {
    val reportTypeList = listOf(ReportType.WENEXT)
    override val reportTypes: List<ReportType>
        get() = reportTypeList
    val senderUid = ParamBinding("sender_uid")
    val id = ParamBinding("id")
    val amount = ParamBinding("amount")
    /**
     * SEND and GET share one event name and parameter set, so only the action value tells them
     * apart.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SEND("send","发送"),
        GET("get","接收")
    }
}
