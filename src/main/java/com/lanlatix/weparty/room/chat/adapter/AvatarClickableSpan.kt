/*
 * Clickable text span tinted from a colour resource. When tapped, it passes the user's uid to
 * onAvatarClick on the binder's l.
 */
package com.lanlatix.weparty.room.chat.adapter

import resource.ResourceUtils
import android.view.View
import androidx.annotation.ColorRes
import com.lanlatix.frame.commonui.widget.LinkClickableSpan as ColoredClickableSpan
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 点击时回调用户头像点击的ClickableSpan
 */
class AvatarClickableSpan(
    private val binder: GrabGiftTreasureMessageViewBinder,
    private val info: UserInfo?,
    @ColorRes colorId: Int
) : ColoredClickableSpan(ResourceUtils.getColor(colorId)) {
    override fun onClick(widget: View) {
        // A null info still fires the callback, with uid 0L.
        binder.l.onAvatarClick(info?.uid ?: 0L)
    }
}
