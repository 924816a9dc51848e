/*
 * Parcelable arguments for entering a room; password and rocketLevel are optional and mutable.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null,
    var rocketLevel: Int? = null,
) : Parcelable
