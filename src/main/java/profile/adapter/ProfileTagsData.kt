/*
 * Holds all match tags as a single item, empty by default.
 */
package profile.adapter

import app.diff.DiffItemHelper
import tag.MatchTag

data class ProfileTagsData(val tags: List<MatchTag> = emptyList()) : ProfileDiffItem {

    /**
     * Only the tag count decides identity, so two lists of 4 different tags still count as the
     * same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileTagsData && tags.size == newItem.tags.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }

}
