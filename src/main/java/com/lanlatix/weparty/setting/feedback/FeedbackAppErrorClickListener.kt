/*
 * Tapping the app error option selects FeedBackIssueType.APP_ERROR as the feedback activity's
 * issue type.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType

class FeedbackAppErrorClickListener(
    private val activity: FeedbackActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectIssueType(FeedBackIssueType.APP_ERROR)
    }
}
