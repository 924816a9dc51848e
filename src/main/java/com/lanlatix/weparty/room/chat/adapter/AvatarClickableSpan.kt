package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import androidx.annotation.ColorRes
import com.lanlatix.frame.commonui.widget.ColoredClickableSpan
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 点击时回调用户头像点击的ClickableSpan
 */
class AvatarClickableSpan(
    private val binder: GrabGiftTreasureMessageViewBinder,
    private val info: UserInfo?,
    @ColorRes colorId: Int
) : ColoredClickableSpan(colorId) {
    /**
     * If no user info is present, uid 0 is passed to the avatar click listener.
     */
    override fun onClick(widget: View) {
        binder.avatarClickListener.onAvatarClick(info?.uid ?: 0L)
    }
}
