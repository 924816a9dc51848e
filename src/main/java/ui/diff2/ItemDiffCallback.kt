/*
 * Lets DiffUtil compare list items by handing the identity and content checks to DiffItem.
 */
package ui.diff2

import androidx.recyclerview.widget.DiffUtil

import message.items.DiffItem

//用来比较前后是否内容发生变化了
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Every item must be a DiffItem, because any other type throws ClassCastException here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItem = oldItem as DiffItem
        val newItem = newItem as DiffItem
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItem = oldItem as DiffItem
        val newItem = newItem as DiffItem
        return oldItem.isSameContent(newItem)
    }
}
