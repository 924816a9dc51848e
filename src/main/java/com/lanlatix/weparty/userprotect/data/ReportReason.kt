/*
 * Defines report reasons with integer codes 0 to 6 and looks them up by code. The companion's
 * @JvmStatic functions delegate to the Kotlin lookups. Each reason fetches its display text from
 * string resources through ResourceUtils.
 */
package com.lanlatix.weparty.userprotect.data

import resource.ResourceUtils
import com.lanlatix.weparty.userprotect.export.R

enum class ReportReason(val value: Int) {
    PORN(0),

    MALICIOUS_INSULTS(1),

    SWINDLE(2),

    VIOLENCE(3),

    ADS(4),

    HARASSMENT(5),

    OTHER(6);

    companion object {

        fun listAll(): List<ReportReason> {
            return values().toList()
        }

        /**
         * Searches values() linearly. An unknown code, such as 7 or -1, returns null.
         */
        fun findByValue(value: Int): ReportReason? {
            return values().firstOrNull { it.value == value }
        }

        @JvmStatic
        fun getAllReportReason(): List<ReportReason> {
            return listAll()
        }

        @JvmStatic
        fun getReportReasonBy(code: Int): ReportReason? {
            return findByValue(code)
        }
    }

    /**
     * The when covers all seven constants, so a new constant will not compile until it gets a
     * string here. The text is fetched again on every access.
     */
    val reportReasonDesc: String
        get() = when(this) {
            ReportReason.PORN -> ResourceUtils.getString(R.string.report_reason_porn) // 色情
            ReportReason.SWINDLE -> ResourceUtils.getString(R.string.report_reason_fraud) // 诈骗
            ReportReason.VIOLENCE -> ResourceUtils.getString(R.string.report_reason_violence) // 暴力
            ReportReason.HARASSMENT -> ResourceUtils.getString(R.string.report_reason_harassment) // 骚扰
            ReportReason.OTHER -> ResourceUtils.getString(R.string.report_reason_other) // 其他
            ReportReason.ADS -> ResourceUtils.getString(R.string.report_reason_ads) // 广告
            ReportReason.MALICIOUS_INSULTS -> ResourceUtils.getString(R.string.report_reason_malicious_insults) // 恶意侮辱
        }
}
