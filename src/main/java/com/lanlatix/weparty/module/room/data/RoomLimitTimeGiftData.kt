/*
 * Holds a room's time-limited gift, filled by Gson from the JSON keys shown, and lets it pass
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and a null string read back makes it throw.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomLimitTimeGiftData(
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("expAddMultiple")
    val expAddMultiple: Long,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("giftName")
    val giftName: String,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("expireTime")
    val expireTime: Long,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * Because roomId is declared outside the constructor, it is left out of equals, hashCode, copy
     * and the parcel, so a parcelled copy comes back with 0.
     */
    var roomId: Long = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeLong(expAddMultiple)
        parcel.writeLong(giftId)
        parcel.writeString(giftName)
        parcel.writeString(previewUrl)
        parcel.writeLong(expireTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares against epoch milliseconds and counts equality as expired: with expireTime 1000, a
     * clock at 1000 returns true.
     */
    fun isExpired(): Boolean {
        return System.currentTimeMillis() >= expireTime
    }

    companion object CREATOR : Parcelable.Creator<RoomLimitTimeGiftData> {
        override fun createFromParcel(parcel: Parcel): RoomLimitTimeGiftData {
            return RoomLimitTimeGiftData(parcel)
        }

        override fun newArray(size: Int): Array<RoomLimitTimeGiftData?> {
            return arrayOfNulls(size)
        }
    }
}
