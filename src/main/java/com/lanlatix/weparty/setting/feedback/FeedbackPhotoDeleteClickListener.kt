/*
 * Removes a tapped feedback photo and brings back the leading add-photo cell if the list lacked
 * one.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import app.ui.binding7.ImageListItemBinding
import app.settings.FeedbackPhotoItemData

class FeedbackPhotoDeleteClickListener(
    private val binder: FeedbackPhotoItemBinder,
    private val holder: BindingViewHolder<ImageListItemBinding>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity: FeedbackActivity = binder.activity ?: return
        val position = holder.bindingAdapterPosition
        // removeAt(-1) would throw, so taps on a row that is no longer bound are ignored.
        if (position == RecyclerView.NO_POSITION) return
        // 查询第一个是否为 FeedbackPhotoItemData(isAddBtn = true)
        val list = activity.selectedPhotos
        // This is checked before removal: deleting B at 1 from [A, B, C] gives [add, A, C], and
        // deleting A from [add, A] gives [add].
        val isTipAdd = list.getOrNull(0)?.let { !it.isAddBtn } ?: false

        list.removeAt(position)
        activity.photoAdapter.notifyItemRemoved(position)
        // 插入一条数据
        if(isTipAdd){
            list.add(0, FeedbackPhotoItemData(null, null, null, true))
            // 通知 添加
            activity.photoAdapter.notifyItemInserted(0)
        }
    }
}
