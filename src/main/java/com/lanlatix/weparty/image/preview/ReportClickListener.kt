/*
 * A click listener that reports the preview activity's owner uid with the IMAGE_PREVIEW source.
 */
package com.lanlatix.weparty.image.preview

import android.view.View
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom

class ReportClickListener(private val activity: ImagePreviewActivity) : View.OnClickListener {
    override  fun onClick(view: View?) {
        // ownerUid is read at click time.
        UserProtectModule.reportUser(activity.ownerUid, ReportFrom.IMAGE_PREVIEW)
    }
}
