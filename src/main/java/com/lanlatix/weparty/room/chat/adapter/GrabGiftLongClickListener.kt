/*
 * Long-press handler for grab-gift rows: when the holder has a message, it opens the binder's
 * message popup anchored at the message text and consumes the event.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.ui.binding3.GrabGiftTreasureBinding

class GrabGiftLongClickListener(
    val viewHolder: GrabGiftTreasureMessageViewBinder.ViewHolder,
    val binder: GrabGiftTreasureMessageViewBinder,
    val binding: GrabGiftTreasureBinding
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The holder's message is read at press time, so the popup always uses the row's current
        // binding.
        return viewHolder.message?.let {
            binder.l.popupMessageOpWindow(binding.messageText, it)
            true
        } ?: false
    }
}
