package app.brironix.diff

import androidx.recyclerview.widget.DiffUtil

import app.brironix.item.BriroNixListData

class BriroNixDiffCallback : DiffUtil.ItemCallback<BriroNixListData>() {
    /**
     * Compares whole BriroNixListData values by equality; a non-BriroNixListData item throws at
     * the cast.
     */
    override fun areContentsTheSame(oldItem: BriroNixListData, newItem: BriroNixListData): Boolean {
        val old = (oldItem as BriroNixListData)
        val now = (newItem as BriroNixListData)
        return old == now
    }

    /**
     * Compares only gift id, image, status and selection; other fields are ignored here.
     */
    override fun areItemsTheSame(oldItem: BriroNixListData, newItem: BriroNixListData): Boolean {
        val old = (oldItem as BriroNixListData).briroNix
        val now = (newItem as BriroNixListData).briroNix
        return old.giftId == now.giftId && old.img == now.img && old.status == now.status && oldItem.selected == newItem.selected
    }
}
