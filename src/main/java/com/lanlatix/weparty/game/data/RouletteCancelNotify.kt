/*
 * Parcelable payload that holds a sequence id and a room id, read from JSON by Gson. The JSON key
 * for the room is the lowercase roomid, which maps onto roomId.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RouletteCancelNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("roomid")
    val roomId: Long
) : Parcelable {
    /**
     * Reads seqId and then roomId, mirroring writeToParcel. Both are longs, so swapping the order
     * would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(seqId)
        parcel.writeLong(roomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouletteCancelNotify> {
        override fun createFromParcel(parcel: Parcel): RouletteCancelNotify {
            return RouletteCancelNotify(parcel)
        }

        override fun newArray(size: Int): Array<RouletteCancelNotify?> {
            return arrayOfNulls(size)
        }
    }
}
