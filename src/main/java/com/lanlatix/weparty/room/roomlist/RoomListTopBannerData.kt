/*
 * Wraps the top banner list as a diffable item whose identity depends only on its type and whose
 * content equality compares banners pairwise.
 */
package com.lanlatix.weparty.room.roomlist

import banner.BannerInfo
import banner.isSameBanner
import room.notify.DiffItem

data class RoomListTopBannerData(val banners: List<BannerInfo>) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // There is a single top banner row, so any other top banner data is the same item.
        return newItem is RoomListTopBannerData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        var result: Boolean
        val newData = newItem as? RoomListTopBannerData ?: return false

        // Lists of different lengths count as changed. Otherwise banners are compared index by
        // index with isSameBanner, so the same banners in a new order also count as changed.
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
