/*
 * Opens a full-screen preview of a single image message when tapped. The root view of the holder's
 * binding gives the activity, which shows a one-item list starting at index 0 for the owner's uid.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.databinding.ItemMessageImageInBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.util.previewImageList
import app.ui.visibility.findActivity

/**
 * 打开图片预览
 */
class ImageClickListener(
    private val holder: BindingViewHolder<*>,
    private val imageUrl: String,
    private val owner: ImageInViewBinder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 获取holder中的binding
        val binding = holder.binding as ItemMessageImageInBinding
        val root = binding.root
        // The binding cast above needs a holder built on ItemMessageImageInBinding. A root that is
        // not inside an activity makes the tap do nothing.
        val activity = root.findActivity()
        if (activity != null) {
            activity.previewImageList(arrayListOf(imageUrl), 0, owner.uid)
        }
    }
}
