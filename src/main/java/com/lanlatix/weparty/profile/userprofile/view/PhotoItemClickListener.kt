/*
 * Previews the profile photos in full screen, starting at the tapped one, using the owner's
 * component.
 */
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
            for (item in photoItems) {
                if (item.isAddBtn) continue
                // The empty string keeps one entry per photo.
                urls.add(item.photoUrl ?: item.photoUri ?: "")
            }
            // 减去排在点击项之前的添加按钮数量
            val pos = selfPos - photoItems.take(selfPos.coerceAtLeast(0)).count { it.isAddBtn }
            previewImageUris(hostContext, urls, pos, ProfileModule.getSelfUid())
        }
    }
}
