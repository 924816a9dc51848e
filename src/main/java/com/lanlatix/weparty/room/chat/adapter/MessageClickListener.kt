/*
 * A single click listener serves two cases, chosen by type. Type 0 sends a say-hi gift through the
 * text binder's listener. Any other type forwards a chat operation item to the op adapter's
 * listener.
 */
package com.lanlatix.weparty.room.chat.adapter

import room.attr.adapter.ChatOpAdapter
import android.view.View
import app.chat.message.RoomChatOpItem
import app.chat.message.SayHiMessageData

class MessageClickListener(
    val type: Int,
    val target: Any?,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = argument as TextMessageViewBinder
                // A null target turns type 0 into a no-op.
                val item = target as SayHiMessageData?
                if (item != null) {
                    adapter.l.sendSayHiGift(item)
                }
            }
            else -> {
                val adapter = target as ChatOpAdapter
                val item = argument as RoomChatOpItem
                adapter.listener.onRoomChatOpItemClick(item)
            }
        }

    }
}
