/*
 * Gson-parsed Parcelable notice carrying a seqId, a raw type code, user uid, avatar, name and
 * coins.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouletteWinnerResultNotify(
    @SerializedName("seqId")
    val seqId: Long,
    /**
     * @see RouletteResultNotifyType.type
     */
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("coins")
    val coins: Int
) : Parcelable
