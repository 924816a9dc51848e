/*
 * Declares the send_gift event, sent through the WENEXT, FIREBASE and APPFLY report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

class SendGiftStatEvent2 : NamedStatEvent("send_gift") {

    override val reportTypes: List<ReportType> = listOf(ReportType.WENEXT, ReportType.FIREBASE, ReportType.APPFLY)
}
