/*
 * Long-press handler for a gift treasure row: when the holder has a current item, it opens the
 * binder's message popup on the message text and consumes the event.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.View
import app.ui.binding3.GrabGiftTreasureBinding

class GiftTreasureLongClickListener(
    val viewHolder: GiftTreasureShowMessageViewBinder.ViewHolder,
    val binder: GiftTreasureShowMessageViewBinder,
    val binding: GrabGiftTreasureBinding
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // With no item bound, it returns false so the long press is not consumed.
        return viewHolder.currentItem?.let {
            binder.l.popupMessageOpWindow(binding.messageText, it)
            true
        } ?: false
    }
}
