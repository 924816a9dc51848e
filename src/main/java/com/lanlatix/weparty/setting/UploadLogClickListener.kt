/*
 * Click handler that shows a loading dialog and asks the activity's log view model to upload
 * setting-type user logs. It passes the result to UploadLogResultAction and then closes the
 * activity.
 */
package com.lanlatix.weparty.setting

import android.view.View
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.SettingStatEvent
import log.report.ReportLogEvent

/**
 * Description:
 * - 上传日志
 */
class UploadLogClickListener(val activity: SettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.showLoadingDialog()
        // The observer is bound to the activity's lifecycle. Each emitted result goes to
        // UploadLogResultAction, and after that the activity finishes.
        activity.logViewModel.uploadLog(ReportLogEvent.UserEvent(UserLogType.SETTING)).observe(activity) {
            UploadLogResultAction(activity)(it)
            activity.finish()
        }
        // Logged right after the upload starts, not when it completes.
        val event = SettingStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btn.set(SettingStatEvent.Btn.UPLOAD_LOG)
        event.send()
    }
}
