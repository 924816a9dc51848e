/*
 * A click listener that reports the video preview activity's owner uid, using the IMAGE_PREVIEW
 * source.
 */
package com.lanlatix.weparty.image.preview

import android.view.View
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom

class VideoReportClickListener(private val activity: VideoPreviewActivity) : View.OnClickListener {
    override  fun onClick(view: View?) {
        // ownerUid is read at click time.
        UserProtectModule.reportUser(activity.ownerUid, ReportFrom.IMAGE_PREVIEW)
    }
}
