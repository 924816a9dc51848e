/*
 * Opens the user action dialog from a profile-style entry. It always passes null contents, so the
 * report step gets no report items. It also forwards the note-nickname and special-follow flags.
 * The name argument supplies specialFollowNickname and noteName supplies noteNickname, so the
 * dialog's parameter names differ from this function's.
 */
package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

suspend fun ReportManager.reportUserDialogTask(
    reportedUid: Long,
    reportType: ReportType,
    reportFrom: ReportFrom,
    isInBlackList: Boolean,
    showNoteNicknameAction: Boolean,
    canNoteNickname: Boolean,
    name: String,
    noteName: String,
    showSpecialFollowAction: Boolean,
    canSpecialFollow: Boolean,
    isSpecialFollowed: Boolean
) {
    showReportUserActionDialog(
        reportedUid = reportedUid,
        isInBlackList = isInBlackList,
        reportType = reportType,
        reportFrom = reportFrom,
        contents = null,
        showNoteNicknameAction = showNoteNicknameAction,
        canNoteNickname = canNoteNickname,
        specialFollowNickname = name,
        showSpecialAction = showSpecialFollowAction,
        noteNickname = noteName,
        canSpecialAction = canSpecialFollow,
        isSpecialFollow = isSpecialFollowed
    )
}
