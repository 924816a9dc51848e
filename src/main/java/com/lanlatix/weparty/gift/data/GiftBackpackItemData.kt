/*
 * Backpack list row that pairs a UserPackageInfo with a mutable selection flag and can tell
 * whether a newer row shows the same content.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.backpack.UserPackageInfo

data class GiftBackpackItemData(
    val userPackageInfo: UserPackageInfo,
    var isSelected: Boolean
) : DiffableItem() {

    /**
     * Returns false for anything that is not a GiftBackpackItemData; otherwise it compares id,
     * type, linkId, value, num, img and isSelected, so a change in any other UserPackageInfo field
     * still counts as the same content.
     */
    override fun isContentSame(newItem: DiffableItem): Boolean {
        return (newItem as? GiftBackpackItemData)?.let {
            userPackageInfo.id == it.userPackageInfo.id &&
                    userPackageInfo.type == it.userPackageInfo.type &&
                    userPackageInfo.linkId == it.userPackageInfo.linkId &&
                    userPackageInfo.value == it.userPackageInfo.value &&
                    userPackageInfo.num == it.userPackageInfo.num &&
                    userPackageInfo.img == it.userPackageInfo.img &&
                    isSelected == it.isSelected
        } ?: false
    }
}
