/*
 * Dispatches a click by type: 0 hides the activity's swipe-up hint, and any other value forwards
 * the click to CarPreviewDialog.
 */
package com.lanlatix.weparty.imageselect

import android.view.View
import com.lanlatix.weparty.module.operation.reward.preview.CarPreviewDialog

/**
 * target must be an ImageSelectActivity when type is 0 and a CarPreviewDialog otherwise, or the
 * cast throws.
 */
class ImageSelectClickListener(any: Any?, type: Int) : View.OnClickListener {
    private val target = any
    private val type = type

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as ImageSelectActivity).binding.upSwipeHint.visibility = View.GONE
            }

            else -> CarPreviewDialog.onClick(target as CarPreviewDialog, v)
        }
    }
}
