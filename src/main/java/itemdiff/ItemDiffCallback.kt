/*
 * Makes DiffUtil delegate both checks to the old item's own DiffableItem methods, passing the new
 * item as the argument.
 */
package itemdiff

import androidx.recyclerview.widget.DiffUtil

import theme.DiffableItem

/**
 * 通用 DiffUtil 回调
 *
 * 基于 DiffableItem 接口实现差分比较，items 需要实现 DiffableItem 接口
 */
class ItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has already matched.
     */
    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
