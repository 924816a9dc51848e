/*
 * Routes a click to the info view's avatar callback, if one is set.
 */
package com.lanlatix.weparty.room.chat.view

import android.view.View

class ChatMemberInfoClickListener(private val infoView: ChatMemberInfoView) : View.OnClickListener {
    override fun onClick(v: View?) {
        infoView.avatarClick?.invoke()
    }
}
