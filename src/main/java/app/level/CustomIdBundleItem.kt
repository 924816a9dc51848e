/*
 * Wraps a list of custom ID entries as one diffable row; every bundle counts as the same row.
 */
package app.level

import app.diff.DiffItem

class CustomIdBundleItem (val customIdList: List<CustomIdItem>): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return  newItem is CustomIdBundleItem
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        // The class does not override equals, so contents match only for the very same instance.
        return this == newItem
    }
}
