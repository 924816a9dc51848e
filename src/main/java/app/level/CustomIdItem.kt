/*
 * Holds one level-keyed custom ID entry for diffing; rows are matched by level and their contents
 * compared through data-class equality.
 */
package app.level

import app.diff.DiffItem

data class CustomIdItem(
    val img:String,
    val level: Int,
    val desc:String,
    val received:Boolean): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Two entries are the same row when their levels match, even if image, description or
        // received state differ.
        return newItem is CustomIdItem && newItem.level == level
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }

    /**
     * Combines the same four fields that data-class equals compares, so equal entries hash alike.
     */
    override fun hashCode(): Int =
        ((level * 31 + img.hashCode()) * 31 + desc.hashCode()) * 31 + received.hashCode()

    override fun toString(): String =
        "CustomIDListItem(level=$level, img=$img, desc=$desc, received=$received)"
}
