/*
 * Tells DiffUtil how to compare message list entries. Items match when both messageId and sender
 * are equal, and their contents match when MessageItem.isSameAs says so. An entry that is not a
 * MessageItem makes the casts throw.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.recyclerview.widget.DiffUtil
import session.MessageItem

class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as MessageItem
        newItem as MessageItem
        // Sender is part of identity, so equal ids from different senders count as distinct items.
        return oldItem.messageId == newItem.messageId && oldItem.sender == newItem.sender
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as MessageItem
        newItem as MessageItem
        return oldItem.isSameAs(newItem)
    }
}
