/*
 * Tells DiffUtil how to compare BriroNixListData entries: identity checks selected plus three
 * fields of the wrapped briroNix, while contents use full equality.
 */
package app.brironix.diff

import androidx.recyclerview.widget.DiffUtil

import app.brironix.item.BriroNixListData

class BriroNixDiffCallback : DiffUtil.ItemCallback<BriroNixListData>() {
    /**
     * Compares whole BriroNixListData values by equality.
     */
    override fun areContentsTheSame(oldItem: BriroNixListData, newItem: BriroNixListData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BriroNixListData, newItem: BriroNixListData): Boolean {
        val old = oldItem.briroNix
        val now = newItem.briroNix
        // Because img, status and selected count toward identity, a change in any of them makes
        // DiffUtil treat the entry as a different item, not as a changed one.
        return old.giftId == now.giftId && old.img == now.img && old.status == now.status && oldItem.selected == newItem.selected
    }
}
