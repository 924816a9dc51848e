/*
 * Previews the feedback photos starting at the tapped one, without the add-photo cell.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.util.previewPhotos
import app.ui.binding7.ImageListItemBinding

class FeedbackPhotoPreviewClickListener(
    private val binder: FeedbackPhotoItemBinder,
    private val holder: BindingViewHolder<ImageListItemBinding>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity: FeedbackActivity = binder.activity ?: return
        val position = holder.bindingAdapterPosition
        // The list is rebuilt on every tap, so it reflects photos added or removed since binding.
        val photoList = ArrayList<String>()
        // One entry per item, excluding the add button. Items with no URL or URI add an empty
        // string.
        activity.selectedPhotos.filter { !it.isAddBtn }.forEach { photoList.add(it.photoUrl ?: it.photoUri ?: "") }
        // The add cell shifts adapter positions by one: in [add, A, B], tapping B at 2 gives
        // photoList [A, B] and index 1.
        val targetIndex = if (activity.selectedPhotos.first().isAddBtn) position - 1 else position
        activity.previewPhotos(photoList, targetIndex)
    }
}
