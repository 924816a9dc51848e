/*
 * Reads inputThree as a user id; only when it parses as a Long does it request a USER-type log
 * report, observed on the activity.
 */
package com.lanlatix.weparty.debug

import android.view.View
import com.lanlatix.frame.log.data.ReportLogType
import log.report.ReportLogRequest

class ReportLogClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.getBinding().inputThree.text.toString().toLongOrNull()?.let { uid ->
            val request = ReportLogRequest(uid, listOf(ReportLogType.USER.type))
            activity.logViewModel.reportLog(request).observe(activity) { }
        }
    }
}
