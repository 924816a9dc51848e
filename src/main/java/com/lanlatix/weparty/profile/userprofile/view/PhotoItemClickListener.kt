package com.lanlatix.weparty.profile.userprofile.view

import android.view.View
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.previewImageUris

class PhotoItemClickListener(val owner: ProfilePhotoViewBinder, val holder: BindingViewHolder<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.comp?.apply {
            val selfPos = holder.bindingAdapterPosition
            val urls = mutableListOf<String>()
            // Add buttons are skipped so the preview list holds photos only; an item with neither
            // URL nor URI still adds an empty string to keep positions aligned.
            for (item in photoItems) {
                if (item.isAddBtn) continue
                urls.add(item.photoUrl ?: item.photoUri ?: "")
            }
            // 如果最后一个是添加按钮要减去一个
            val pos = if (photoItems.last().isAddBtn) selfPos - 1 else selfPos
            previewImageUris(hostContext, urls, pos, ProfileModule.getSelfUid())
        }
    }
}
