/*
 * Binds ProfileEditPhotoItemData rows for a photo editor, where each row is either an add-photo
 * tile or a photo with delete and preview clicks. The binder passes itself into the listeners, so
 * they reach comp and its photoItems through it, and comp may be null.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.cover.ChooseMultiPhotoViewComp
import app.profile.binding.PhotoItemBinding2
import profile.adapter.ProfileEditPhotoItemData

class ProfilePhotoViewBinder(
    val comp: ChooseMultiPhotoViewComp?,
    val width: Int
) : ItemViewBinder<ProfileEditPhotoItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = BindingViewHolder(
            PhotoItemBinding2.bind(
                inflater.inflate(R.layout.layout_profile_edit_photo, parent, false)
            )
        )
        // -1 keeps the width from the layout XML. Any other value overrides it for every row
        // created.
        if (width != -1) {
            binding.binding.root.updateLayoutParams {
                this.width = this@ProfilePhotoViewBinder.width
            }
        }
        return binding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProfileEditPhotoItemData) {
        val binding = (holder as BindingViewHolder<PhotoItemBinding2>).binding
        if (item.isAddBtn) {
            binding.clAdd.visibility = View.VISIBLE
            binding.clPhoto.visibility = View.GONE
            // Listeners are created on every bind, replacing those set when the holder showed an
            // earlier item.
            binding.clAdd.setOnClickListener(AddPhotoClickListener(this@ProfilePhotoViewBinder))
        } else {
            binding.clAdd.visibility = View.GONE
            binding.clPhoto.visibility = View.VISIBLE
            // photoUrl wins when both are set, and photoUri is the fallback.
            binding.ivPhoto.setImageUrl(item.photoUrl ?: item.photoUri)
            // The holder is passed instead of the current position, so the listener reads the
            // position at click time.
            binding.ivDelete.setOnClickListener(PhotoDeleteClickListener(this@ProfilePhotoViewBinder, holder))
            binding.ivPhoto.setOnClickListener(PhotoItemClickListener(this@ProfilePhotoViewBinder, holder))
        }
    }
}
