/*
 * Banner row item; two rows match only when both hold banner lists of equal length whose entries
 * pair up, in order, under isSameBanner.
 */
package com.lanlatix.weparty.party.data

import banner.BannerInfo
import banner.isSameBanner

/**
 * Description 派对广场Banner条目
 */
data class PartyBannerItem(
    val banners: List<BannerInfo>
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean {
        val newBanners = (newItem as? PartyBannerItem ?: return false).banners
        // Comparing sizes first keeps newBanners[index] in range in the loop below.
        if (banners.size != newBanners.size) return false
        banners.forEachIndexed { index, bannerInfo ->
            val newBanner = newBanners[index]
            if (!bannerInfo.isSameBanner(newBanner)) return false
        }
        return true
    }
}
