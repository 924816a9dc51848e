/*
 * Family star list item for diffing; any two RoomFamilyItems count as the same item.
 */
package com.lanlatix.weparty.room.roomlist

import room.notify.DiffItem
import app.family.model.FamilyStarInfoData

/**
 * 家族星展示数据
 */
data class RoomFamilyItem(
    val familyStarInfoData : FamilyStarInfoData?,
    val spanCount : Int = 1
) : DiffItem {

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
      val info = newItem as? RoomFamilyItem ?: return false
      // Contents match when member counts match, both null included; no other changes to the star
      // info are compared.
      return  familyStarInfoData?.memberInfos?.size == info.familyStarInfoData?.memberInfos?.size
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
      return newItem is RoomFamilyItem
    }
}
