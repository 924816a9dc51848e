/*
 * Tapping the account appeal option makes the feedback activity select
 * FeedBackIssueType.ACCOUNT_APPEAL as the issue type for the report.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType

class FeedbackAccountAppealClickListener(
    private val activity: FeedbackActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL)
    }
}
