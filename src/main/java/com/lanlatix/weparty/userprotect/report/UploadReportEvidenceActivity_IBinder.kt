/*
 * Fills an UploadReportEvidenceActivity's reportId, reportFrom, reportReasonValue and reportType
 * from the Intent that started it when the router calls inject with that activity.
 */
package com.lanlatix.weparty.userprotect.report

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

class UploadReportEvidenceActivity_IBinder : RouterInjector {
  override fun inject(t: Any) {
    val target: UploadReportEvidenceActivity = t as UploadReportEvidenceActivity
    // reportId is read from the "extra_uid" key: a Long extra wins, then a numeric String, then
    // the current value.
    target.reportId = target.intent?.let {
      it.getLongExtra("extra_uid", 
          it.getStringExtra("extra_uid")?.toLongOrNull() ?: target.reportId)} ?: target.reportId
    // When an Intent exists, a missing or wrongly typed extra sets the field to null instead of
    // keeping it.
    target.reportFrom = if (target.intent == null) target.reportFrom else target.intent.getSerializableExtra("extra_report_from") as? ReportFrom
    target.reportReasonValue = target.intent?.let {
      it.getIntExtra("extra_report_reason", it.getStringExtra("extra_report_reason")?.toIntOrNull() ?: target.reportReasonValue)} ?: target.reportReasonValue
    target.reportType = if (target.intent == null) target.reportType else target.intent.getSerializableExtra("extra_report_type") as? ReportType
  }
}
