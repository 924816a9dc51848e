/*
 * Carries a room's time-limited gift offer, built from JSON by Gson through a custom reflective
 * adapter and passed between Android components as a Parcelable. writeToParcel and the nested
 * creator must keep the same field order. roomId is set after construction and is not parceled, so
 * it comes back as 0.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    val expireTime: Long
) : Parcelable {
    /**
     * Because it sits outside the constructor, the data-class equals, hashCode, copy and toString
     * ignore it.
     */
    var roomId: Long = 0

    /**
     * Treats expireTime as epoch milliseconds, and an exact match counts as expired.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expireTime

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeLong(expAddMultiple)
        out.writeLong(giftId)
        out.writeString(giftName)
        out.writeString(previewUrl)
        out.writeLong(expireTime)
    }

    class AppLifecycleListener : Parcelable.Creator<RoomLimitTimeGiftData> {
        override fun createFromParcel(parcel: Parcel): RoomLimitTimeGiftData {
            // Reads in the order written; a null string would throw here.
            return RoomLimitTimeGiftData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RoomLimitTimeGiftData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android's Parcel looks up this static field by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RoomLimitTimeGiftData> = AppLifecycleListener()
    }
}
