/*
 * Lets DiffUtil compare list items by casting both items to ProfileDiffItem and delegating to its
 * own identity and content checks. An item of any other type fails the cast with a
 * ClassCastException.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import profile.adapter.ProfileDiffItem

class PackageItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ProfileDiffItem).areItemsTheSame(newItem as ProfileDiffItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ProfileDiffItem).areContentsTheSame(newItem as ProfileDiffItem)
    }
}
