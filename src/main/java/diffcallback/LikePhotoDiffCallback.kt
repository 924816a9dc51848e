/*
 * Compares list items for DiffUtil by casting both to ComparableItem. Identity is decided by
 * equals and contents by isContentSame. Every item in the list must be a ComparableItem, or the
 * cast throws ClassCastException.
 */
package diffcallback

import androidx.recyclerview.widget.DiffUtil
import room.broadcast.ComparableItem

class LikePhotoDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ComparableItem) == newItem as ComparableItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ComparableItem).isContentSame(newItem as ComparableItem)
    }
}
