/*
 * Defines the "room_gift" statistics event, which has a single send_gift action, carries user,
 * gift, count, currency and amount parameters, and is reported only to ReportType.WENEXT.
 */
package com.lanlatix.weparty.module.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RoomGiftStatEvent(override val action: Action) : RoomEventBase("room_gift") {
    val reportTypeList = listOf(ReportType.WENEXT)
    /**
     * The getter returns the list stored in reportTypeList each time rather than building a new
     * one.
     */
    override val reportTypes: List<ReportType>
        get() = reportTypeList

    val users = ParamBinding("users")
    val giftId = ParamBinding("gift_id")
    val num = ParamBinding("num")
    val currencyType = ParamBinding("currency_type")
    val amount = ParamBinding("amount")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SEND_GIFT("send_gift","送礼"),
    }
}
