/*
 * Lets DiffUtil compare list items by handing both the identity check and the content check to the
 * items' own DiffableItem methods.
 */
package app.couple.ui

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.couple.data.DiffableItem

/**
 * Every item must be a DiffableItem, or the casts throw ClassCastException.
 */
class CoupleRankItemViewBinder: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as DiffableItem).areItemsTheSame(newItem as DiffableItem)
    }
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has matched.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as DiffableItem).areContentsTheSame(newItem as DiffableItem)
    }
}
