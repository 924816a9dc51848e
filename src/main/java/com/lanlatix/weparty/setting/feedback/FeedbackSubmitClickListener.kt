/*
 * Submits the feedback form: it uploads a feedback user log, shows a loading dialog, sends the
 * form to the feedback view model and reports a complete-button stat.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.FeedbackStatEvent
import log.report.ReportLogEvent

class FeedbackSubmitClickListener(
    private val activity: FeedbackActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.logViewModel.value.uploadLog(ReportLogEvent.UserEvent(UserLogType.FEEDBACK))
        activity.showLoadingDialog()
        // The text fields are read at tap time; the issue type, photos and pendingIssueValue are
        // taken from the activity as they stand.
        activity.feedbackViewModel.value.submitFeedback(
            activity.issueType,
            activity.binding.etContent.text.toString(),
            activity.selectedPhotos,
            activity.binding.etContact.text.toString(),
            activity.pendingIssueValue
        )
        FeedbackStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            buttonKey.setButton(FeedbackStatEvent.Btn.COMPLETE)
        }.report()
    }
}
