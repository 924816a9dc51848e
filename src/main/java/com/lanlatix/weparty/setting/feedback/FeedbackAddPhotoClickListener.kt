/*
 * Handles a tap on the add-photo cell by starting image selection with "feedback"; it does nothing
 * when the binder has no activity.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View

class FeedbackAddPhotoClickListener(
    private val binder: FeedbackPhotoItemBinder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binder.activity?.let { it.imageSelectObserver.selectImage("feedback", null) }
    }
}
