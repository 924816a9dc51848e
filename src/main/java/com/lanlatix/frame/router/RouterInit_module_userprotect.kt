/*
 * Maps report, chat-limit and help paths to their screens. The table mixes the report activity and
 * the evidence upload page with three fragments for picking reasons or chats.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.userprotect.HelpListActivity
import com.lanlatix.weparty.userprotect.imlimit.ImLimitActivity
import com.lanlatix.weparty.userprotect.report.ReportActivity
import com.lanlatix.weparty.userprotect.report.SelectReportChatFragment
import com.lanlatix.weparty.userprotect.report.SelectReportReasonFragment
import com.lanlatix.weparty.userprotect.report.SelectReportReasonNewFragment
import com.lanlatix.weparty.userprotect.report.UploadReportEvidenceActivity

class RouterInit_module_userprotect : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    // /common_report and /new_common_report select two different reason fragments; which screen
    // appears depends only on the key the caller passes.
    routeMap["/common_report"] = SelectReportReasonFragment::class.java
    routeMap["/report"] = ReportActivity::class.java
    routeMap["/new_common_report"] = SelectReportReasonNewFragment::class.java
    // This path shares the /common_report prefix but is its own key, bound to an activity.
    routeMap["/common_report/upload_report_evidence"] = UploadReportEvidenceActivity::class.java
    routeMap["/im_report"] = SelectReportChatFragment::class.java
    routeMap["/userProtect/helpList"] = HelpListActivity::class.java
    routeMap["/im_limit"] = ImLimitActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
