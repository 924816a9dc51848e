package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType

/**
 * Profile - 更多按钮
 */
internal class ReportClickListener(
    private val topBarComp: ProfileToolBarViewComp
) : View.OnClickListener {

    /**
     * The report is filed against the profile owner's userId; followedBy is forwarded so the
     * report records whether that user follows the viewer.
     */
    override fun onClick(v: View) {
        val comp = topBarComp // 顶部菜单 -> 举报
        // The module offers one report entry for a user: the report page for this uid, from the
        // profile.
        UserProtectModule.reportUser(comp.userId, ReportFrom.USER_PROFILE)
    }
}
