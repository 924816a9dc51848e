/*
 * Tapping the recharge option selects FeedBackIssueType.RECHARGE as the feedback activity's issue
 * type.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType

class FeedbackRechargeClickListener(
    private val activity: FeedbackActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.selectIssueType(FeedBackIssueType.RECHARGE)
    }
}
