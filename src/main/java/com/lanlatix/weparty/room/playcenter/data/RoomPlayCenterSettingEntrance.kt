/*
 * Parcelable play-center setting entrance whose showNewTag flag is var and can change after
 * construction.
 */
package com.lanlatix.weparty.room.playcenter.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomPlayCenterSettingEntrance(
    val type: RoomPlayCenterType,
    var showNewTag: Boolean = false
) : RoomGameCenterData(), Parcelable
