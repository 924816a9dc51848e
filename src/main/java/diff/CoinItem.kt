package diff

import androidx.recyclerview.widget.DiffUtil
import message.items.DiffItem

/**
 * Diff callback for message list items: each item decides whether it is the same item and has the
 * same content as the new one (DiffItem).
 */
class CoinItem : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.isSameItem(newItem)

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean = oldItem.isSameContent(newItem)
}
