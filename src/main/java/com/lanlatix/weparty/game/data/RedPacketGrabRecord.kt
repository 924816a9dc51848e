/*
 * Describes one grab of a red packet. It is built from JSON through the Gson field names and
 * passed between Android components as a Parcelable. The avatar URL and nickname are vars that
 * default to empty strings, and they can be reassigned after construction. Their JSON keys,
 * grabUrlImg and grabNick, differ from the property names. Parceling writes nine values and reads
 * them back in the same order.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("grabId")
    val grabId: String,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("grabCoin")
    val grabCoin: String,
    @SerializedName("grabTime")
    val grabTime: Long,
    @SerializedName("bestGrab")
    val bestGrab: Boolean,
    @SerializedName("redPacketSender")
    val redPacketSender: Long,
    @SerializedName("grabUrlImg")
    var grabUserUrl: String = "",
    @SerializedName("grabNick")
    var grabUserNick: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeString(grabId)
        parcel.writeLong(grabUid)
        parcel.writeString(grabCoin)
        parcel.writeLong(grabTime)
        // The flag travels as an int, with 1 for true and 0 for false. The reading constructor
        // treats any nonzero value as true.
        parcel.writeInt(if (bestGrab) 1 else 0)
        parcel.writeLong(redPacketSender)
        parcel.writeString(grabUserUrl)
        parcel.writeString(grabUserNick)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedPacketGrabRecord> {
        override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
            return RedPacketGrabRecord(parcel)
        }

        override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
            return arrayOfNulls(size)
        }
    }
}
