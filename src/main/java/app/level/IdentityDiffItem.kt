/*
 * Diff entry whose content matches only this exact instance, while any other instance is the same
 * item.
 */
package app.level

import app.diff.DiffItem

class IdentityDiffItem : DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is IdentityDiffItem
    }
}
