package reportapi

import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

/**
 * The user-protect action sheets: report a room, report a user (from a chat with its contents, or
 * from the user's profile with the note-name and special-follow actions), and the IM session's
 * sheet (IM limit, report, SVIP theme, blacklist).
 */
interface IReportManager {
    fun showReportRoomDialog(currentRoomId: Long, reportFrom: ReportFrom)

    fun showReportUserChatDialog(reportedUid: Long, reportFrom: ReportFrom, reportType: ReportType, contents: List<String>)

    fun showReportUserDialog(
        reportedUid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        showNoteNicknameAction: Boolean,
        name: String?,
        noteName: String?,
        showSpecialFollowAction: Boolean,
        isSpecialFollowed: Boolean,
    )

    fun showReportImSessionDialog(
        showImLimit: Boolean,
        reportedUid: Long,
        showReportAction: Boolean,
        showSVipThemeAction: Boolean,
        sVipThemeActionCallback: (() -> Unit)?,
    )
}
