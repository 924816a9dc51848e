/*
 * A decor item with one Int open flag. Equality uses only open, and isSameItem keeps the base
 * result of false.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class FamilyGroupChatDecor(
    val open: Int, // 是否开启
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyGroupChatDecor) return false

        if (open != other.open) return false

        return true
    }
    override fun hashCode(): Int {
        // An Int hashCode is the value itself, so open 1 hashes to 1.
        return open.hashCode()
    }

    override fun toString(): String {
        return "FamilyGroupChatDecor(open=$open)"
    }
}
