/*
 * Spacer row whose only state is a 110dp height converted to pixels at construction; equality,
 * hashing and item identity all rest on that height.
 */
package profile.adapter

import com.lanlatix.frame.util.ScreenUtil

class ProfileSpaceInfo : ProfileDiffItem {
    val height = ScreenUtil.dpToPx(110f)

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileSpaceInfo && newItem.height == height
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

    override fun toString(): String {
        return "ProfileSpaceInfo(height=$height)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSpaceInfo) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        // The pixel height serves directly as the hash, which matches equals comparing only
        // height.
        return height
    }

}
