/*
 * A colored clickable span whose color resource id is resolved before it reaches the base class.
 * On tap, it runs the base click handling first and then passes the message's senderUid to
 * l.onAvatarClick.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.frame.commonui.widget.LinkClickableSpan
import app.chat.message.GrabRedPacketMsgContent
import resource.ResourceUtils

internal class EmotionResultAvatarSpan(
    private val callback: GrabRedPacketResultViewBinder,
    private val message: GrabRedPacketMsgContent,
    color: Int
) : LinkClickableSpan(ResourceUtils.getColor(color)) {

    override fun onClick(widget: View) {
        super.onClick(widget)
        callback.l.onAvatarClick(message.senderUid)
    }
}
