/*
 * Describes a level image entry for list diffing: every other instance of this type counts as the
 * same item.
 */
package app.level

import app.diff.DiffItem

data class BaseLevelImageData(
    val level: Int,
    val imgUrl: String,
    val imageHeight: Int
) : DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem !is BaseLevelImageData) {
            return false
        }
        // imageHeight is left out, so a change in height alone counts as unchanged content.
        return level == newItem.level && imgUrl == newItem.imgUrl
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is BaseLevelImageData
    }
}
