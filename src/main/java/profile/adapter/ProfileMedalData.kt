/*
 * Holds a profile's medals; entries are the same item when their medal lists have equal length,
 * and content comparison uses the DiffItem default.
 */
package profile.adapter

import com.lanlatix.weparty.module.medal.data.MedalData

data class ProfileMedalData(val medals: List<MedalData>) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileMedalData && medals.size == newItem.medals.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

}
