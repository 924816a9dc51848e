/*
 * Closes the image preview activity when the attached view is clicked.
 */
package com.lanlatix.weparty.image.preview

import android.view.View

class ImagePreviewCloseListener(private val activity: ImagePreviewActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
