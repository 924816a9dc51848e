/*
 * Wraps one medal and matches it to other items by medalId alone.
 */
package profile.adapter

import app.diff.DiffItemHelper
import com.lanlatix.weparty.module.medal.data.MedalData

data class ProfileMedalItemData(
    val medal: MedalData
) : ProfileDiffItem {
    /**
     * Other MedalData fields do not affect identity; they are left to areContentsTheSame.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileMedalItemData && medal.medalId == newItem.medal.medalId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }

}
