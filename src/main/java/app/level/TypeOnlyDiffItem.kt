/*
 * Diff entry that matches any other instance as both item and content, so it never reports a
 * change.
 */
package app.level

import app.diff.DiffItem

class TypeOnlyDiffItem : DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is TypeOnlyDiffItem
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is TypeOnlyDiffItem
    }
}
