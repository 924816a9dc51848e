/*
 * Toggles a media item's selection on tap and keeps the selection numbers in step with the
 * activity's ordered selected list. A newly checked item is appended and numbered with its 1-based
 * position in that list. Unchecking clears the item's number, removes it from the list and
 * renumbers the items after it. Each changed item is redrawn through the adapter.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.imageselect.model.MediaInfo

/**
 * 图片、视频item点击监听
 */
class MediaItemClickListener(val binder: ImageItemViewBinder, val holder: BindingViewHolder<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = binder.activity
        val position = holder.bindingAdapterPosition
        // The holder may be detached or waiting for layout; without a position there is no item to
        // toggle.
        if (position == RecyclerView.NO_POSITION) return
        val item = activity.selectImageListAdapter.items[position]
        if (item is MediaInfo) {
            // Unchecking is always allowed, but checking is allowed only while fewer than
            // maxSelectNum items are selected, so a tap past the limit does nothing.
            if (item.isChecked || activity.selectedMedia.size < activity.maxSelectNum) {
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    activity.selectedMedia.add(item)
                    item.number = activity.selectedMedia.size
                    activity.selectImageListAdapter.notifyItemChanged(position)
                } else {
                    item.number = 0
                    activity.selectImageListAdapter.notifyItemChanged(position)
                    var index = activity.selectedMedia.indexOf(item)
                    if (index != -1) {
                        activity.selectedMedia.removeAt(index)
                    }
                    val size = activity.selectedMedia.size
                    // Later items shift down one slot: removing the 2nd of 4 renumbers the old 3rd
                    // and 4th items to 2 and 3.
                    while (index < size) {
                        val mediaInfo = activity.selectedMedia[index]
                        mediaInfo.number = index + 1
                        activity.selectImageListAdapter.notifyItemChanged(activity.selectImageListAdapter.items.indexOf(mediaInfo))
                        index++
                    }
                }
            }
        }
    }
}
