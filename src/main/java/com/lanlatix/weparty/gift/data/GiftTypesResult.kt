/*
 * Holds the gift page types together with the index of the selected one; equality, hashing and
 * toString cover both.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftPageType

class GiftTypesResult(val selectedIndex: Int, val types: ArrayList<GiftPageType>) {

    /**
     * types is compared with list equality, so two results are equal only when their lists hold
     * equal elements in the same order and the indexes match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftTypesResult) return false
        if (types != other.types) return false
        return selectedIndex == other.selectedIndex
    }

    override fun hashCode(): Int {
        var result = types.hashCode()
        result = 31 * result + selectedIndex
        return result
    }

    override fun toString(): String {
        return "GiftTypesResult(types=$types, selectedIndex=$selectedIndex)"
    }
}
