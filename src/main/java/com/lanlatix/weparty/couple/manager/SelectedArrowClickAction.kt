/*
 * Toggles the confirm dialog's arrow image between shown and hidden, and keeps the state as a
 * Boolean tag that RechargeTipConfirmAction reads.
 */
package com.lanlatix.weparty.couple.manager

import android.view.View
import binding.ImageHeaderBinding
import app.ui.visibility.hide
import app.ui.visibility.show

// 点击切换选中状态
internal class SelectedArrowClickAction(
    private val confirmDialogBinding: ImageHeaderBinding
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val imageView = confirmDialogBinding.selectedArrowIv
        // An unset tag counts as unselected, so the first click shows the arrow.
        if (imageView.tag == true) {
            imageView.hide()
            imageView.tag = false
        } else {
            imageView.show()
            imageView.tag = true
        }
    }
}
