/*
 * Tells DiffUtil how GoodIdPrice lists changed. Item identity needs matching id, price, discount
 * and duration, so a price change counts as a new item rather than an update.
 */
package store.discount.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.store.data.GoodIdPrice

class GoodPriceDiffCallback: DiffUtil.ItemCallback<GoodIdPrice>() {
    override fun areItemsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean = oldItem.discountId == newItem.discountId &&
            oldItem.price == newItem.price && oldItem.discount == newItem.discount && oldItem.duration == newItem.duration

    override fun areContentsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean = oldItem == newItem
}
