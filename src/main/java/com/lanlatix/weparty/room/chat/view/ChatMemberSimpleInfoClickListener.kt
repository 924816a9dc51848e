/*
 * Routes a click to the simple info view's avatar callback; with no callback the click has no
 * effect.
 */
package com.lanlatix.weparty.room.chat.view

import android.view.View

class ChatMemberSimpleInfoClickListener(private val simpleInfoView: ChatMemberSimpleInfoView) : View.OnClickListener {
    override fun onClick(v: View?) {
        simpleInfoView.avatarClick?.invoke()
    }
}
