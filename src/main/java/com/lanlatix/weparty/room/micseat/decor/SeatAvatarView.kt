/*
 * Seat contract for avatar decoration: it takes a decoration URL, an optional effect config, and
 * drawable resources for empty and locked seats.
 */
package com.lanlatix.weparty.room.micseat.decor

import androidx.annotation.DrawableRes
import room.notify.RoomMicSeatSVipEffectConfig

interface SeatAvatarView : SeatView {

    fun showDecorationUrl(url: String)

    fun onSeatInfoChanged(config: RoomMicSeatSVipEffectConfig?)

    fun setAvatarEmptyResId(@DrawableRes resId: Int)

    fun setAvatarLockResId(@DrawableRes resId: Int)
}
