/*
 * Opens the image picker for the profile photo wall when its add slot is tapped, using the
 * component held by the owning ProfilePhotoViewBinder and doing nothing while that component is
 * null.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.View
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.profile.R
import resource.ResourceUtils
import toast.ToastUtils

class AddPhotoClickListener(val owner: ProfilePhotoViewBinder): View.OnClickListener {
    override fun onClick(v: View) {
        owner.comp?.apply {
            // Add-button placeholders are dropped so only real photos count toward the limit.
            val photos = photoItems.filter { !it.isAddBtn }
            // 检测是否能添加
            if (photos.size == selectMode) {
                ToastUtils.show(ResourceUtils.getString(R.string.profile_change_max_cover_tips, selectMode))
                return
            }
            // 选择图片
            imageObserver.selectImage(
                sourceTag,
                null,
                MediaType.IMAGE,
                selectionPending
            )
        }
    }
}
