/*
 * Wraps a list of custom ID entries as a single diffable row; any two lists count as the same row.
 */
package app.level

import app.diff.DiffItem

class CustomIdListItem (val customIdList: List<CustomIdItem>): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is CustomIdListItem
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        // There is no equals override, so contents match only when both are the same instance.
        return this == newItem
    }
}
