/*
 * Forwards an avatar tap to the info view's avatarClick callback, if one is set.
 */
package com.lanlatix.weparty.room.chat.view

import android.view.View

class ChatMemberInfoAvatarClickListener(private val view: ChatMemberInfoView) : View.OnClickListener {

    override fun onClick(v: View) {
        view.avatarClick?.invoke()
    }
}
