package searchdata

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs search rows: a result row is the same row while it is the same user or room (uid, room
 * id), other rows by equality; contents compare the whole item.
 */
class SearchItemDiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        if (oldItem is SearchResultItemData && newItem is SearchResultItemData) {
            return oldItem.item.uid == newItem.item.uid && oldItem.item.roomId == newItem.item.roomId
        }
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = oldItem == newItem
}
