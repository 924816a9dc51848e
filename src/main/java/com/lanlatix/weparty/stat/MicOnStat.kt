/*
 * Defines the mic_on stat event, reported through the FIREBASE and APPFLY report types.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.ReportType

/**
 * 上麦埋点
 */
class MicOnStat : BaseStatEvent("mic_on") {

    override fun getReportTypes(): List<ReportType> {
        return listOf(ReportType.FIREBASE, ReportType.APPFLY)
    }
}
