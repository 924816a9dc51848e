package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.module.family.data.FamilyRoomInfo
import room.notify.DiffItem

data class RoomFamilyLabelData(
    val familyRoomInfoData: FamilyRoomInfo,
    val spanCount: Int? = 1
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Compares with data-class equality, so both the room info and spanCount must be equal.
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // Evaluates to true only when newItem is a RoomFamilyLabelData whose room info roomId matches;
        // anything else yields false.
        return (newItem as? RoomFamilyLabelData)?.let { it.familyRoomInfoData.roomId == familyRoomInfoData.roomId } ?: false
    }
}
