/*
 * Lists report reasons with integer codes, looks a reason up by its code, and turns a reason into
 * localized text. Lookups scan values() in declaration order and return null for an unknown code.
 * The description getter resolves a string resource each time it is read.
 */
package com.lanlatix.weparty.module.userprotect.data

import com.lanlatix.weparty.R
import resource.string as rs

enum class ReportReason(val value: Int) {
    PORN(0),
    MALICIOUS_INSULTS(1),
    SWINDLE(2),
    VIOLENCE(3),
    ADS(4),
    HARASSMENT(5),
    OTHER(6),
    /**
     * The codes skip ahead here, so 7 to 11 match no constant and findReasonByValue(7) returns
     * null.
     */
    UNDERAGE(12),
    ;

    val reportReasonDesc: String
        get() {
            return when (this) {
                PORN -> rs(R.string.report_reason_porn)
                MALICIOUS_INSULTS -> rs(R.string.report_reason_malicious_insults)
                SWINDLE -> rs(R.string.report_reason_fraud)
                VIOLENCE -> rs(R.string.report_reason_violence)
                ADS -> rs(R.string.report_reason_ads)
                HARASSMENT -> rs(R.string.report_reason_harassment)
                UNDERAGE -> rs(R.string.report_reason_underage)
                OTHER -> rs(R.string.report_reason_other)
            }
        }

    companion object {
        @JvmStatic
        val allReportReason: List<ReportReason>
            get() = values().toList()

        @JvmStatic
        fun getReportReasonBy(value: Int): ReportReason? {
            return findReasonByValue(value)
        }
        fun findReasonByValue(value: Int): ReportReason? {
            values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
