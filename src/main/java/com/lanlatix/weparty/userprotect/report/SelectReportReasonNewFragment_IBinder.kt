/*
 * Fills a SelectReportReasonNewFragment's uid, roomId, reportFrom and reportType from its
 * arguments Bundle when the router calls inject with that fragment; passing any other object makes
 * the cast throw.
 */
package com.lanlatix.weparty.userprotect.report

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

class SelectReportReasonNewFragment_IBinder : RouterInjector {
  override fun inject(t: Any) {
    val target: SelectReportReasonNewFragment = t as SelectReportReasonNewFragment
    // A Long stored under the key wins, else a numeric String under it is parsed, else the current
    // value stays; e.g. the String "42" gives 42, and null arguments keep the field unchanged.
    target.uid = target.arguments?.let {
      it.getLong("extra_uid", 
          it.getString("extra_uid")?.toLongOrNull() ?: target.uid)} ?: target.uid
    target.roomId = target.arguments?.let {
      it.getLong("extra_room_id", 
          it.getString("extra_room_id")?.toLongOrNull() ?: target.roomId)} ?: target.roomId
    // Once arguments exist, a missing or wrongly typed entry sets the field to null rather than
    // keeping its old value.
    target.reportFrom = if (target.arguments == null) target.reportFrom else target.arguments?.getSerializable("extra_report_from") as? ReportFrom
    target.reportType = if (target.arguments == null) target.reportType else target.arguments?.getSerializable("extra_report_type") as? ReportType
  }
}
