/*
 * Lets DiffUtil compare session-list rows by handing identity and content checks to DiffableItem.
 */
package com.lanlatix.weparty.message.sessionlist

import androidx.recyclerview.widget.DiffUtil
import app.im.session.DiffableItem

class SessionListDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any item that is not a DiffableItem throws ClassCastException here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as DiffableItem).isSameItem(newItem as DiffableItem)
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as DiffableItem).isContentSame(newItem as DiffableItem)
}
