/*
 * Seat view contract that receives a decoration, the seat index and the seat column count.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo

internal interface AvatarDecorationListener : SeatView {
    fun setDecoration(index: Int, decorateInfo: RoomDecorateInfo?, micSeatColumn: Int)
}
