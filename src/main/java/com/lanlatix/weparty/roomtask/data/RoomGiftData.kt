/*
 * Describes one gift sent in a room, with sender, receiver, gift image and count, parsed by Gson
 * and parceled field by field. The day property derives the start of the UTC+8 calendar day from
 * the millisecond time and caches it.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomGiftData(
    @SerializedName("time")
    val time: Long,
    @SerializedName("senderUid")
    val senderUid: Long,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("receiverUid")
    val receiverUid: Long,
    @SerializedName("receiverName")
    val receiverName: String,
    @SerializedName("giftUrl")
    val giftUrl: String,
    @SerializedName("giftCount")
    val giftCount: Int
) : Parcelable {
    companion object {
        private const val DAY_SECONDS = 60 * 60 * 24

        @JvmField
        val CREATOR: Parcelable.Creator<RoomGiftData> = RoomGiftDataCreator()
    }

    /**
     * Declared outside the constructor, so it is not parceled, copied or compared by the data
     * class and is computed again after unparceling.
     */
    private var cachedDay: Long? = null
    /**
     * Example: time 1700000000000 gives 1700000000 s, (1700000000 + 28800) % 86400 is 22400, so
     * day is 1699977600.
     */
    val day: Long
        get() = cachedDay ?: run {
            time / 1000 // 毫秒转秒
        }.let {
            // 按 UTC+8 对齐到当天零点（秒）
            it - (it + 8 * 3600) % DAY_SECONDS
        }.also { cachedDay = it }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(time)
        out.writeLong(senderUid)
        out.writeString(senderName)
        out.writeLong(receiverUid)
        out.writeString(receiverName)
        out.writeString(giftUrl)
        out.writeInt(giftCount)
    }

    class RoomGiftDataCreator : Parcelable.Creator<RoomGiftData> {
        override fun newArray(size: Int) = arrayOfNulls<RoomGiftData>(size)

        /**
         * Each !! throws if a string read comes back null, and reads follow the order of
         * writeToParcel.
         */
        override fun createFromParcel(ins: Parcel) = RoomGiftData(
            ins.readLong(),
            ins.readLong(),
            ins.readString()!!,
            ins.readLong(),
            ins.readString()!!,
            ins.readString()!!,
            ins.readInt()
        )
    }
}
