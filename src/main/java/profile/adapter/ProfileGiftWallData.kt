/*
 * Holds a profile's gift wall for diffing: entries are the same item when list sizes match, and
 * unchanged when each gift equals its positional counterpart and has the same count.
 */
package profile.adapter

import com.lanlatix.weparty.module.gift.data.UserGiftInfo

data class ProfileGiftWallData(var giftWallList: List<UserGiftInfo>) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileGiftWallData && giftWallList.size == newItem.giftWallList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return if (newItem is ProfileGiftWallData) {
            val oldList = giftWallList
            val newList = newItem.giftWallList
            // Checking the size first keeps newList[index] in range below.
            if (oldList.size != newList.size) return false
            // Gifts are compared pairwise by position, by the gift and its count
            oldList.forEachIndexed { index, gift ->
                if (gift != newList[index] || gift.count != newList[index].count) return false
            }
            true
        } else {
            false
        }
    }

}
