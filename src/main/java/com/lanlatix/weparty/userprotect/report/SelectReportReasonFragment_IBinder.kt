/*
 * Maps each "extra_*" argument key onto the matching field of SelectReportReasonFragment. Each
 * field has its own block, and every block makes the same null check on arguments.
 */
package com.lanlatix.weparty.userprotect.report

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

/**
 * Fills the fragment's fields from its arguments; without arguments the current values are kept.
 */
class SelectReportReasonFragment_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val injector = target as SelectReportReasonFragment
        injector.uid = kotlin.run {
            if (injector.arguments == null) {
                injector.uid
            } else {
                // uid accepts either a long or a numeric string. The parsed string is the default
                // for getLong, so a stored long wins, then a string such as "123" (giving 123),
                // then the current uid.
                injector.arguments?.getLong(
                    "extra_uid",
                    injector.arguments?.getString("extra_uid")?.toLongOrNull() ?: injector.uid
                ) ?: injector.uid
            }
        }
        injector.reportItemList = kotlin.run {
            if (injector.arguments == null) {
                injector.reportItemList
            } else {
                // Unlike uid, a missing key here sets the field to null even though arguments
                // exist.
                injector.arguments?.getStringArrayList("extra_report_items")
            }
        }
        injector.reportGroupItem = kotlin.run {
            if (injector.arguments == null) {
                injector.reportGroupItem
            } else {
                // as? gives null when the stored value is not a HashMap. The fragment then sends a
                // user report instead of a group one.
                injector.arguments?.getSerializable("extra_report_group_items") as? HashMap<Long, HashMap<Long, String>>
            }
        }
        injector.reportFrom = kotlin.run {
            if (injector.arguments == null) {
                injector.reportFrom
            } else {
                // A missing or mistyped value replaces the NO_INIT default with null, so the
                // fragment passes a null scene.
                injector.arguments?.getSerializable("extra_report_from") as? ReportFrom
            }
        }
        injector.reportType = kotlin.run {
            if (injector.arguments == null) {
                injector.reportType
            } else {
                // A null result here is turned into ReportType.OTHER by the fragment when it sends
                // the report.
                injector.arguments?.getSerializable("extra_report_type") as? ReportType
            }
        }
    }
}
