/*
 * Closes the video preview activity when the attached view is clicked.
 */
package com.lanlatix.weparty.image.preview

import android.view.View

class VideoPreviewCloseListener(private val activity: VideoPreviewActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }

}
