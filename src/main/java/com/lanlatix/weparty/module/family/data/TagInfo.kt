/*
 * Holds one tag record, read from JSON through Gson's field names, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagInfo(
    @SerializedName("expireTime")
    val expireTime: Long,

    @SerializedName("rank")
    val rank: Int,

    @SerializedName("tagId")
    val tagId: Int,

    @SerializedName("time")
    val time: Int,

    @SerializedName("type")
    val type: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expireTime)
        parcel.writeInt(rank)
        parcel.writeInt(tagId)
        parcel.writeInt(time)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagInfo> {
        /**
         * Reads the fields back in exactly the order writeToParcel wrote them: the Long first,
         * then four Ints. Reordering either side would silently swap values.
         */
        override fun createFromParcel(parcel: Parcel): TagInfo {
            return TagInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TagInfo?> {
            return arrayOfNulls(size)
        }
    }
}
