/*
 * Holds a titled list of GiftGoodsInfo as one DiffableItem. Any two sections count as the same
 * item, so changes are reported only through areContentsTheSame, which compares titles and then
 * the goods pairwise with CarComparator.
 */
package com.lanlatix.weparty.couple.data

import app.backpack.data.CarComparator
import app.backpack.data.GiftGoodsInfo

class CoupleShowcaseGiveGoodSectionData(
    val title: String,
    val goodList: List<GiftGoodsInfo>
): DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleShowcaseGiveGoodSectionData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleShowcaseGiveGoodSectionData) return false

        if (title != other.title) return false
        if (goodList != other.goodList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + goodList.hashCode()
        return result
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is CoupleShowcaseGiveGoodSectionData) return false
        if (title != newItem.title) return false
        // The size check keeps newItem.goodList[i] in range; goods are compared by position, so
        // [A, B] against [B, A] differs unless A and B match by content.
        if (goodList.size != newItem.goodList.size) return false
        goodList.forEachIndexed { i, giftGoodsInfo ->
            if (!CarComparator.isContentSame(giftGoodsInfo, newItem.goodList[i])) return false
        }
        return true
    }

    override fun toString(): String {
        return "CoupleShowcaseGiveGoodSectionData(title=$title, goodList=$goodList)"
    }
}
