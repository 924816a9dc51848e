/*
 * Diffable row holding a list of level numbers, where any two instances match.
 */
package app.level

import app.diff.DiffItem

class LevelListItem(
    val levelList: List<Int>
): DiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelListItem
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        // Always true for another LevelListItem, so a changed levelList is not reported as new
        // content.
        return newItem is LevelListItem
    }
}
