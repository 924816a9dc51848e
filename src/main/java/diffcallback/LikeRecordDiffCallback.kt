/*
 * DiffUtil item callback for ContentComparable items. Identity is decided by equals and contents
 * by areContentsTheSame. Both casts require every item in the list to implement ContentComparable,
 * or ClassCastException is thrown.
 */
package diffcallback

import androidx.recyclerview.widget.DiffUtil
import room.notify.ContentComparable

class LikeRecordDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ContentComparable) == newItem as ContentComparable
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ContentComparable).areContentsTheSame(newItem as ContentComparable)
    }
}
