/*
 * Describes a past red packet: who sent it, when, in which room, and how many coins came back,
 * filled from JSON through the SerializedName keys. It is passed as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must keep the same field order, because the parcel stores values
 * with no keys.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 红包历史记录
 *
 * @property redPacketId 红包id
 * @property sender      红包发送者uid
 * @property senderName  红包发送者name
 * @property senderAvatar 红包发送者头像
 * @property sendTime    红包发送时间
 * @property refundCoin  退还的币数量
 * @property roomId      房间id
 */
data class RedPacketHistoryRecord(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("sender") val sender: Long,
    @SerializedName("senderNick") var senderName: String = "",
    @SerializedName("senderUrlImg") var senderAvatar: String = "",
    @SerializedName("sendTs") val sendTime: Long,
    @SerializedName("refundCoin") val refundCoin: Int,
    @SerializedName("roomId") var roomId: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all seven fields in constructor order. refundCoin goes out as an int, and sender,
     * sendTime and roomId as longs, so the reader must use the matching typed calls.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeLong(sender)
        out.writeString(senderName)
        out.writeString(senderAvatar)
        out.writeLong(sendTime)
        out.writeInt(refundCoin)
        out.writeLong(roomId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedPacketHistoryRecord> {
            override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
                return arrayOfNulls(size)
            }

            // Mirrors writeToParcel one field at a time. The !! on each readString holds because
            // only non-null properties were written. The optional senderName and senderAvatar are
            // read in their fixed positions, so their defaults are never used here.
            override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
                return RedPacketHistoryRecord(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }
        }
    }
}
