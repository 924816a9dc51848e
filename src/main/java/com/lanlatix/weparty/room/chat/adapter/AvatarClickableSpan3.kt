/*
 * A clickable span coloured from the given colour resource; a click passes the gift receiver's uid
 * to onAvatarClick on the binder's l.
 */
package com.lanlatix.weparty.room.chat.adapter

import resource.ResourceUtils
import android.view.View
import com.lanlatix.frame.commonui.widget.LinkClickableSpan as ColorClickableSpan
import app.chat.message.NewUserGiftMsgContent

internal class AvatarClickableSpan3(
    private val binder: NewUserGiftMessageViewBinder,
    private val content: NewUserGiftMsgContent,
    color: Int
) :
    ColorClickableSpan(ResourceUtils.getColor(color)) {
    override fun onClick(widget: View) {
        binder.l.onAvatarClick(content.receiver.uid)
    }
}
