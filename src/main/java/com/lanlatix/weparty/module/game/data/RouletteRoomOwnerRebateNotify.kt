/*
 * Gson-parsed Parcelable payload pairing a seqId with a uid and an Int coins amount.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouletteRoomOwnerRebateNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("coins")
    val coins: Int
) : Parcelable
