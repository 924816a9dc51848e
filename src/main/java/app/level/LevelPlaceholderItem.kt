/*
 * Placeholder diff entry: any instance is the same item, but contents match only for this exact
 * instance, and tag plays no part.
 */
package app.level

import app.diff.DiffItem

class LevelPlaceholderItem(val tag: Int = 0) : DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelPlaceholderItem
    }
}
