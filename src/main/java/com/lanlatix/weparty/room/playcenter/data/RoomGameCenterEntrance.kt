/*
 * Parcelable play-center game entrance of one type, with a mutable remaining-times count, a target
 * url and a loading url.
 */
package com.lanlatix.weparty.room.playcenter.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomGameCenterEntrance(
    val type: RoomPlayCenterType,
    var remainTimes: Int = 0,
    val url: String? = null,
    val loadingUrl: String? = null //游戏入口loading
) : RoomGameCenterData(), Parcelable {

}
