/*
 * Diffable row holding a single level, where any two instances are the same row.
 */
package app.level

import app.diff.DiffItem

class TierItem(val level: Int = 0): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is TierItem

    override fun areContentsTheSame(newItem: Any): Boolean =
        (newItem as? TierItem)?.level == level
}
