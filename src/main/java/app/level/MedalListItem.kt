/*
 * Diffable row holding a level and its medal list; every MedalListItem counts as the same row.
 */
package app.level

import app.diff.DiffItem
import com.lanlatix.weparty.level.data.HonorMedalListItem

class MedalListItem(
    val level: Int,
    val medalList: List<HonorMedalListItem>
): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is MedalListItem

    override fun areContentsTheSame(newItem: Any): Boolean {
        // There is no equals override, so contents match only for the same instance.
        return  this==newItem
    }
}
