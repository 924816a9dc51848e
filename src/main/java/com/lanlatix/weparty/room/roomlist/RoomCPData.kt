/*
 * List item carrying couple-star info and a grid span, where any two RoomCPData count as the same
 * item.
 */
package com.lanlatix.weparty.room.roomlist

import app.family.model.CpStarInfo
import room.notify.DiffItem

data class RoomCPData(
    val cpStarInfoData: CpStarInfo?,
    val spanCount: Int = 1
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomCPData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val oldCouples = cpStarInfoData?.couples
        // Inside run, cpStarInfoData is the new item's. So contents match only when the old
        // couples list exists and both sizes are equal, e.g. 3 and 3.
        return (newItem as? RoomCPData)?.run {
            oldCouples != null &&
                cpStarInfoData?.couples?.size == oldCouples.size
        } ?: false
    }
}
