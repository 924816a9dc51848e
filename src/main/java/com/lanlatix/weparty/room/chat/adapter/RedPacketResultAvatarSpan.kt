package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import com.lanlatix.frame.commonui.widget.AppHolder
import app.chat.message.InvitedBellMsgContent

internal class RedPacketResultAvatarSpan(
    private val callback: InvitedBellMessageViewBinder,
    private val message: InvitedBellMsgContent,
    color: Int
) : AppHolder(color) {

    /**
     * This skips the base onClick and passes the invited user's id straight to the fragment's
     * avatar handler.
     */
    override fun onClick(widget: View) {
        callback.fragment.onAvatarClick(message.userId)
    }
}
