package com.lanlatix.weparty.room.roomlist

import room.notify.DiffItem

/**
 * The chat match entry row of the all-countries list: how many matches the user has left today
 * (changed in place as the count changes).
 */
class RoomVoiceState(var remainingCount: Int) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomVoiceState

    override fun areContentsTheSame(newItem: DiffItem): Boolean =
        newItem is RoomVoiceState && newItem.remainingCount == remainingCount
}
