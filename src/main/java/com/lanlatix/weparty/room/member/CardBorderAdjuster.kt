/*
 * Function object that hands a border flag and ratio straight to the fragment's
 * adjustLayoutWithCardBorder.
 */
package com.lanlatix.weparty.room.member

internal class CardBorderAdjuster(private val fragment: RoomMemberInfoFragment) : (Boolean, Float) -> Unit {
    override fun invoke(useCardBorder: Boolean, borderRatio: Float) {
        fragment.adjustLayoutWithCardBorder(useCardBorder, borderRatio)
    }
}
