/*
 * Click handler for a frame cell's use area. It takes the fragment from the binder's
 * avatarFrameItemListener and hands it the cell's frame.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.view.View
import profile.adapter.ProfileAvatarFrameItemData

class UseButtonClickListener(private val binder: AvatarFrameItemViewBinder, private val item: ProfileAvatarFrameItemData): View.OnClickListener {

    override fun onClick(v: View?) {
        binder.avatarFrameItemListener.onUseBtnClick(item.frame)
    }

}
