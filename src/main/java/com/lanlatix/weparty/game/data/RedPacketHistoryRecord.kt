/*
 * Describes one past red packet: its sender, the send time, the refunded coins and the room. It is
 * mapped from JSON by Gson names and carried as a Parcelable. Several property names differ from
 * their JSON keys; for example, sendTs becomes sendTime. Renaming a property therefore leaves the
 * wire format unchanged, but editing a SerializedName changes it.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketHistoryRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderNick")
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",
    @SerializedName("sendTs")
    val sendTime: Long,
    @SerializedName("refundCoin")
    val refundCoin: Int,
    @SerializedName("roomId")
    var roomId: Long,
) : Parcelable {
    /**
     * Reads by position in the same order as writeToParcel: a string, a long, two strings, a long,
     * an int and a long. The string reads throw if a null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeLong(sender)
        parcel.writeString(senderName)
        parcel.writeString(senderAvatar)
        parcel.writeLong(sendTime)
        parcel.writeInt(refundCoin)
        parcel.writeLong(roomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedPacketHistoryRecord> {
        override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
            return RedPacketHistoryRecord(parcel)
        }

        override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
