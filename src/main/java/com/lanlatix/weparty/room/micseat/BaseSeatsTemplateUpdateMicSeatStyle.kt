/*
 * Pushes the SVIP mic-seat effect config, which may be null, to each SeatAvatarView decor of a
 * seat view; a null decor list skips the update.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.room.micseat.decor.SeatAvatarView
import room.notify.RoomMicSeatSVipEffectConfig

internal class BaseSeatsTemplateUpdateMicSeatStyle(
    private val sVipMicSeatConfig: RoomMicSeatSVipEffectConfig?
) : (BaseRoomSeatView) -> Unit {
    override fun invoke(it: BaseRoomSeatView) {
        it.getDecorsByApi(SeatAvatarView::class.java)?.forEach {
            it.onSeatInfoChanged(sVipMicSeatConfig)
        }
    }
}
