/*
 * Parcelable room-entry request: room id and source required, password and rocket level optional.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null,
    var rocketLevel: Int? = null
) : Parcelable
