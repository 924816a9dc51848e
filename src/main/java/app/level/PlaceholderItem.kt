/*
 * Singleton that reports same item and same contents against any item at all.
 */
package app.level

import app.diff.DiffItem

object PlaceholderItem: DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = true
    override fun areContentsTheSame(newItem: Any): Boolean = true
}
