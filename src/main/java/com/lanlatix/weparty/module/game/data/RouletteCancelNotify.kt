/*
 * Gson-mapped Parcelable payload holding a seqId and the roomId it applies to.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouletteCancelNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomid")
    val roomId: Long
) : Parcelable
