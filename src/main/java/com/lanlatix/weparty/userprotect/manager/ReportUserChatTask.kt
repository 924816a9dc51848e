/*
 * Opens the user action dialog for a report started from a chat. It marks the page as an IM page,
 * passes the chat contents as report items, and hides the note-nickname action. Any parameters not
 * named here take their defaults from showReportUserActionDialog.
 */
package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

suspend fun ReportManager.reportUserChatTask(
    reportedUid: Long,
    reportType: ReportType,
    reportFrom: ReportFrom,
    contents: List<String>,
    isInBlackList: Boolean
) {
    showReportUserActionDialog(
        reportedUid = reportedUid,
        isIMPage = true,
        isInBlackList = isInBlackList,
        reportType = reportType,
        reportFrom = reportFrom,
        contents = contents,
        showNoteNicknameAction = false
    )
}
