/*
 * Wraps one GiftGoodsInfo as a DiffableItem for list diffing. Any two instances count as the same
 * item, so the list holds it as one slot, and areContentsTheSame asks CarComparator whether that
 * slot needs rebinding; equals and hashCode instead rely on goodInfo's own equality.
 */
package com.lanlatix.weparty.couple.data

import app.backpack.data.CarComparator
import app.backpack.data.GiftGoodsInfo

class CoupleShowcaseGiveGoodData(
    val goodInfo: GiftGoodsInfo
): DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleShowcaseGiveGoodData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleShowcaseGiveGoodData) return false

        if (goodInfo != other.goodInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return goodInfo.hashCode()
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is CoupleShowcaseGiveGoodData) return false
        return CarComparator.isContentSame(goodInfo, newItem.goodInfo)
    }

    override fun toString(): String {
        return "CoupleShowcaseGiveGoodData(goodInfo=$goodInfo)"
    }
}
