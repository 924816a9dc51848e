/*
 * Stands for an empty profile section, whose ProfileEmptyType is its whole identity.
 */
package profile.adapter

import app.diff.DiffItemHelper
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType

data class ProfileSectionEmptyData(val type: ProfileEmptyType) : ProfileDiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Two placeholders of the same type always match as one item.
        return newItem is ProfileSectionEmptyData && type == newItem.type
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
