/*
 * Binds each feedback photo item into one layout, shown either as the add-photo button or as a
 * photo with delete and preview taps. The listeners get this binder and read its activity, which
 * may be null.
 */
package com.lanlatix.weparty.setting.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.setting.R
import app.ui.binding7.ImageListItemBinding
import app.settings.FeedbackPhotoItemData

class FeedbackPhotoItemBinder(val activity: FeedbackActivity?) : ItemViewBinder<FeedbackPhotoItemData, BindingViewHolder<ImageListItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ImageListItemBinding> {
        return BindingViewHolder(ImageListItemBinding.bind(inflater.inflate(R.layout.layout_feedback_photo, parent, false)))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageListItemBinding>,
        item: FeedbackPhotoItemData,
    ) {
        // Both states share one layout, so each bind sets both visibilities; a recycled view may
        // still show the other state.
        if (item.isAddBtn) {
            holder.binding.contentLayout.visibility = View.VISIBLE
            holder.binding.contentLayout.setOnClickListener(FeedbackAddPhotoClickListener(this))
            holder.binding.headerLayout.visibility = View.GONE
        } else {
            holder.binding.contentLayout.visibility = View.GONE
            holder.binding.headerLayout.visibility = View.VISIBLE
            // photoUrl is shown when present, otherwise photoUri; the listeners below keep the
            // holder, so they read its position at tap time rather than at bind time.
            holder.binding.bannerImage.setImageUrl(item.photoUrl ?: item.photoUri)
            // 删除
            holder.binding.avatarImage.setOnClickListener(FeedbackPhotoDeleteClickListener(this, holder))
            // 预览
            holder.binding.bannerImage.setOnClickListener(FeedbackPhotoPreviewClickListener(this, holder))
        }
    }
}
