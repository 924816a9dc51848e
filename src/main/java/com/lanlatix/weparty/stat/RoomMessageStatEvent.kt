/*
 * Declares the room_message event, sent through the WENEXT, FIREBASE and APPFLY report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

class RoomMessageStatEvent : NamedStatEvent("room_message") {

    override val reportTypes: List<ReportType> = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
