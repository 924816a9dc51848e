/*
 * Shows the report action dialog for a room through the given ReportManager, but only when the top
 * activity is a FragmentActivity. It maps ROOM_DETAIL to the ROOM report type and every other
 * source to OTHER, and it always hides the blacklist action.
 */
package com.lanlatix.weparty.userprotect.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

fun showReportRoomDialog1(
    reportFrom: ReportFrom,
    manager: ReportManager,
    reportedRoomId: Long
) {
    // Returns without showing anything if there is no top activity or it is not a
    // FragmentActivity.
    val topActivity = AppManager.topActivity as? FragmentActivity ?: return
    val fragmentManager = topActivity.supportFragmentManager

    val reportType = when (reportFrom) {
        ReportFrom.ROOM_DETAIL -> ReportType.ROOM
        else -> ReportType.OTHER
    }

    // The room id is passed as both the current room id and the reported uid.
    manager.showReportUserActionDialog(
        currentRoomId = reportedRoomId,
        reportedUid = reportedRoomId,
        showBlacklistAction = false,
        reportType = reportType,
        reportFrom = reportFrom
    )
}
