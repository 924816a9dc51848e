/*
 * Tells DiffUtil how to match chat messages. Items match by type, room, sender, timestamp and
 * content sameness. Contents match by equals.
 */
package com.lanlatix.weparty.room.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import app.chat.message.Message2 as Message

class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        // A null old content counts as the same item.
        return oldItem.type == newItem.type && oldItem.roomId == newItem.roomId && oldItem.sendUid == newItem.sendUid && oldItem.ts == newItem.ts && (oldItem.content?.isSameAs(newItem.content) ?: true)
    }
}
