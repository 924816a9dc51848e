/*
 * A request body holding a room id and a mic status, named for Gson by its SerializedName keys and
 * parcelled for Android as a long followed by an int.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomUserMicStatusReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("status")
    val status: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = RoomUserMicStatusReqCreator()
        /**
         * MIC_OPEN and MIC_CLOSE are the values meant for status.
         */
        const val MIC_OPEN = 1
        const val MIC_CLOSE = 0
    }

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in this same order, long then int.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(status)
    }

    class RoomUserMicStatusReqCreator : android.os.Parcelable.Creator<RoomUserMicStatusReq> {
        override fun createFromParcel(parcel: android.os.Parcel) =
            RoomUserMicStatusReq(parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<RoomUserMicStatusReq?> = arrayOfNulls(size)
    }
}
