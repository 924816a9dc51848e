/*
 * Diffs DisplayItem rows, asking the old row's isSameItem for identity and equals for contents;
 * data-class rows compare all constructor fields.
 */
package tormeren

import androidx.recyclerview.widget.DiffUtil

class DisplayItemCallback: DiffUtil.ItemCallback<DisplayItem>() {
    override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

}
