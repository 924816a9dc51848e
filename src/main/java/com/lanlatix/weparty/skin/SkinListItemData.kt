/*
 * Wraps one skin good as a grid row and sets which of its fields decide whether the row rebinds.
 */
package com.lanlatix.weparty.skin

import com.lanlatix.weparty.module.skin.data.SkinGoodInfo

data class SkinListItemData(
    val skinInfo: SkinGoodInfo
) : SkinListItem {
    override fun isContentSame(newItem: SkinListItem): Boolean {
        // A row of any other type never counts as the same content.
        if (newItem !is SkinListItemData) return false
        // Only these six fields are compared here; a change to any other field of the skin info
        // does not count as a content change.
        return skinInfo.goodsId == newItem.skinInfo.goodsId &&
                skinInfo.status == newItem.skinInfo.status &&
                skinInfo.url == newItem.skinInfo.url &&
                skinInfo.previewUrl == newItem.skinInfo.previewUrl &&
                skinInfo.expireTime == newItem.skinInfo.expireTime &&
                skinInfo.extraConfigInfo == newItem.skinInfo.extraConfigInfo
    }
}
