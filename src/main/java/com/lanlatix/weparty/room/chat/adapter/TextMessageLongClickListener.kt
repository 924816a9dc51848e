/*
 * On a long press, if the holder has a current message, opens the message operation window through
 * binder.l. The window is anchored on the content layout rather than the pressed view, and the
 * press is consumed.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.ui.binding3.MemberInfoItemBinding

class TextMessageLongClickListener(
    private val holder: TextMessageViewBinder.ViewHolder,
    private val binder: TextMessageViewBinder,
    private val binding: MemberInfoItemBinding
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val message = holder.currentMessage ?: return false
        binder.l.popupMessageOpWindow(binding.contentLayout, message)
        return true
    }

}
