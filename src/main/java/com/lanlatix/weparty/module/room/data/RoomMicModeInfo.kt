/*
 * Carries a room id with one mic value, parcelled as a Long then an Int, the same order the parcel
 * constructor reads them. micMode holds either a mode id or a layout id, depending on which
 * builder made the object.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomMicModeInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micMode")
    val micMode: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeInt(micMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomMicModeInfo> {
        override fun createFromParcel(parcel: Parcel): RoomMicModeInfo {
            return RoomMicModeInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoomMicModeInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Wraps a mode id such as 101 and has the same body as buildRoomMicLayoutReq, so the
         * result does not record which kind of id it holds.
         */
        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, modeId: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, modeId)
        }

        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, layoutId: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, layoutId)
        }
    }
}
