/*
 * Any two instances count as the same row; the row is rebound only when level differs.
 */
package app.level

import app.diff.DiffItem

class LevelIndexItem(val level: Int = 0) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelIndexItem
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is LevelIndexItem && level == newItem.level
    }
}
