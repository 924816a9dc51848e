package com.lanlatix.weparty.room.roomlist

import banner.BannerInfo
import banner.isSameBanner
import room.notify.DiffItem

data class RoomListTopBannerData(val banners: List<BannerInfo>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Identity relies on data-class equality, so any change to the banner list makes it a
        // different item.
        return newItem == this
    }

    /**
     * Returns true only when both lists have the same size and every banner at the same index
     * matches by isSameBanner.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        var result: Boolean
        // A different item type is never treated as having the same contents.
        val newData = newItem as? RoomListTopBannerData ?: return false

        if (banners.size != newData.banners.size) {
            result = false
        } else {
            result = true
            for ((index, banner) in banners.withIndex()) {
                if (!banner.isSameBanner(newData.banners[index])) {
                    result = false
                    break
                }
            }
        }
        return result
    }
}
