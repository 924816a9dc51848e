/*
 * Wraps a RoomBannerInfo as a diffable list row, judging identity by whole-object equality of the
 * banner and content by its id, cover URL, position and title.
 */
package com.lanlatix.weparty.room.roomlist

import room.notify.DiffItem

class RoomListBannerData : DiffItem {
    /**
     * Must be assigned before equals, hashCode, toString or either diff check runs, since reading
     * it earlier throws.
     */
    lateinit var bannerInfo: RoomBannerInfo

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Delegates to equals below, so identity hinges on bannerInfo equality.
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomListBannerData &&
                bannerInfo.id == newItem.bannerInfo.id &&
                bannerInfo.bannerCoverUrl == newItem.bannerInfo.bannerCoverUrl &&
                bannerInfo.position == newItem.bannerInfo.position &&
                bannerInfo.bannerTitle == newItem.bannerInfo.bannerTitle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomListBannerData) return false
        return bannerInfo == other.bannerInfo
    }

    override fun hashCode(): Int {
        return bannerInfo.hashCode()
    }

    override fun toString(): String {
        return "RoomListBannerData(bannerInfo=$bannerInfo)"
    }
}
