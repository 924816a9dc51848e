/*
 * Parcelable play-center entrance for one lucky-game type, with an optional sub-type and a red-dot
 * flag.
 */
package com.lanlatix.weparty.room.playcenter.data

import android.os.Parcelable
import com.lanlatix.weparty.module.game.LuckyGameType
import kotlinx.parcelize.Parcelize

@Parcelize
data class LuckyGameCenterEntrance(
    val luckyGameType: LuckyGameType,
    val subType: String? = null,
    val showDot: Boolean = false
) : RoomGameCenterData(), Parcelable {

    override fun areContentsTheSame(newItem: Any): Boolean {
        // Any other item class counts as changed content.
        val newEntrance = newItem as? LuckyGameCenterEntrance ?: return false
        // subType is ignored, so entrances that differ only in subType compare as unchanged.
        return luckyGameType.type == newEntrance.luckyGameType.type
                && showDot == newEntrance.showDot
    }

}
