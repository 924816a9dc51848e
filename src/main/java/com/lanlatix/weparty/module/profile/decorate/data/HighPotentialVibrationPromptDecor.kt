/*
 * Decor item carrying an open flag as a raw Int with value equality on that int. hashCode returns
 * open itself, so equal items hash alike.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class HighPotentialVibrationPromptDecor(
    val open: Int
) : DecorItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighPotentialVibrationPromptDecor) return false
        if (open != other.open) return false
        return true
    }

    override fun hashCode(): Int {
        return open
    }

    override fun toString(): String {
        return "HighPotentialVibrationPromptDecor(open=$open)"
    }
}
