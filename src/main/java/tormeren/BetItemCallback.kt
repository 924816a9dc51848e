/*
 * Diffs BetItem rows, using each row's isSameItem for identity and equals for contents; data-class
 * rows compare all constructor fields.
 */
package tormeren

import androidx.recyclerview.widget.DiffUtil

class BetItemCallback :DiffUtil.ItemCallback<BetItem>(){
    override fun areContentsTheSame(oldItem: BetItem, newItem: BetItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BetItem, newItem: BetItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

}
