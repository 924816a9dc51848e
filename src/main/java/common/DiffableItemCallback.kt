package common

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.couple.data.DiffableItem

/**
 * Diffs list items by their own rules: [DiffableItem.areItemsTheSame] for identity and
 * [DiffableItem.areContentsTheSame] for what is shown.
 */
class DiffableItemCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean = oldItem.areItemsTheSame(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean = oldItem.areContentsTheSame(newItem)
}
