/*
 * Level label bubble entry for list diffing, where any other instance counts as the same item.
 */
package app.level

import app.diff.DiffItem

data class LevelLabelBubbleItemData(
    val level: Int,
    val imageUrl: String
) : DiffItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem !is LevelLabelBubbleItemData) {
            return false
        }
        // imageUrl is not compared, so only a change of level marks new content.
        return level == newItem.level
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelLabelBubbleItemData
    }
}
