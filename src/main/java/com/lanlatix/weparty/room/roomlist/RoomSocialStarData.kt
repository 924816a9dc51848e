/*
 * Social star list item for diffing; any two RoomSocialStarItems count as the same item, and
 * spanCount defaults to 2.
 */
package com.lanlatix.weparty.room.roomlist

import room.notify.DiffItem

/**
 * 社交星展示数据
 */
data class RoomSocialStarItem(
    val spanCount : Int = 2
) : DiffItem {

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
      val item = newItem as? RoomSocialStarItem ?: return false
      // With no other fields, contents differ only when spanCount differs.
      return  item.spanCount == spanCount
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
      return newItem is RoomSocialStarItem
    }
}
