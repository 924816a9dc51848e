/*
 * A colored clickable span that forwards the invited user's userId to l.onAvatarClick on tap.
 * Unlike EmotionResultAvatarSpan, it does not call super.onClick first.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.frame.commonui.widget.LinkClickableSpan
import app.chat.message.InvitedBellMsgContent
import resource.ResourceUtils

internal class RedPacketResultAvatarSpan(
    private val callback: InvitedBellMessageViewBinder,
    private val message: InvitedBellMsgContent,
    color: Int
) : LinkClickableSpan(ResourceUtils.getColor(color)) {

    override fun onClick(widget: View) {
        callback.l.onAvatarClick(message.userId)
    }
}
