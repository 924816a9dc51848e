/*
 * Click listener that sends the uid of the gift message's recipient (toUser) to onAvatarClick on
 * the adapter's l.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.chat.message.SendGiftMsgContent

/**
 * 点击content中的用户头像
 */
class ContentAvatarClickListener(
    private val adapter: SendGiftMessageViewBinder,
    private val content: SendGiftMsgContent
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.l.onAvatarClick(content.toUser.uid)
    }
}
