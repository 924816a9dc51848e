/*
 * Holds a red packet's state as parsed from JSON and passed between components as a Parcelable.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketInfo(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int,
    @SerializedName("grabedNum")
    val grabbedNum: Int,
    @SerializedName("coinValue")
    val coinValue: Int,
    @SerializedName("coinGrabedValue")
    val coinGrabbedValue: Int,
    @SerializedName("redPacketTime")
    val redPacketTime: Long,
    @SerializedName("senderNick")
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",
    @SerializedName("isMeOpen")
    var isMeOpen: Boolean = false,
) : Parcelable
