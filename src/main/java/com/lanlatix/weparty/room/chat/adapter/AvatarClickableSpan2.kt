/*
 * A clickable span tinted with a color resource that, when tapped, passes the reward message's
 * user id to the chat fragment's avatar-click handler.
 */
package com.lanlatix.weparty.room.chat.adapter

import resource.ResourceUtils
import android.view.View
import com.lanlatix.frame.commonui.widget.LinkClickableSpan as ColoredClickableSpan
import app.chat.message.BrileLioGetRewardMsgContent

class AvatarClickableSpan2(
    val listener: BrileLioMessageAdapter,
    val item: BrileLioGetRewardMsgContent,
    color: Int
) : ColoredClickableSpan(ResourceUtils.getColor(color)) {

    override fun onClick(widget: View) {
        listener.chatFragment.onAvatarClick(item.userId)
    }
}
