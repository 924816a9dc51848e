/*
 * Holds a profile's avatar frame list for diffing: two entries are the same item when their lists
 * have equal size, and unchanged when every frame matches its counterpart by position via
 * CarComparator.isSameCar.
 */
package profile.adapter

import app.backpack.data.CarComparator
import app.backpack.data.UserGoodInfo

data class ProfileAvatarFrameData(val frameList: List<UserGoodInfo>? = null) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Two null lists both give a null size, so they count as the same item; a list of 2
        // against a list of 3 does not.
        return newItem is ProfileAvatarFrameData && frameList?.size == newItem.frameList?.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileAvatarFrameData) {
            val oldList = frameList
            val newList = newItem.frameList
            if (oldList == null && newList == null) return true
            if (oldList != null && newList != null) {
                if (oldList.size != newList.size) return false
                // Frames are compared pairwise by position
                oldList.forEachIndexed { index, frame ->
                    if (!CarComparator.isSameCar(frame, newList[index])) return false
                }
                return true
            }
            return false
        }
        return false
    }
}
