package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback that delegates the comparison to the items themselves.
 */
class ItemDiffCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {
    /**
     * Identity and content checks are left to each item; T must implement DiffItem.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
