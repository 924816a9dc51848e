/*
 * Carries a room id, a mic mode and optional Ludo game info, named for Gson by the SerializedName
 * keys and passed between Android components as a Parcelable. Both companion factories build the
 * same two-field instance with ludoGameInfo left null, and the nested creator rebuilds an instance
 * by reading fields in the order writeToParcel writes them.
 */
package com.lanlatix.weparty.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.data.LudoGameInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomMicModeInfo(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micMode")
    val micMode: Int,
    @SerializedName("ludoGameInfo")
    val ludoGameInfo: LudoGameInfo? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = RoomMicModeInfoCreator()

        @JvmStatic
        fun buildRoomMicLayoutReq(roomId: Long, micMode: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, micMode)
        }

        /**
         * Builds exactly what buildRoomMicLayoutReq builds for the same arguments.
         */
        @JvmStatic
        fun buildRoomMicModeReq(roomId: Long, micMode: Int): RoomMicModeInfo {
            return RoomMicModeInfo(roomId, micMode)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Write order long, int, parcelable must match createFromParcel's reads. A null ludoGameInfo
     * is written as a null marker and read back as null.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(micMode)
        out.writeParcelable(ludoGameInfo, flags)
    }

    class RoomMicModeInfoCreator : android.os.Parcelable.Creator<RoomMicModeInfo> {
        override fun createFromParcel(parcel: android.os.Parcel) =
            RoomMicModeInfo(parcel.readLong(), parcel.readInt(), parcel.readParcelable<LudoGameInfo>(RoomMicModeInfo::class.java.classLoader))

        override fun newArray(size: Int): Array<RoomMicModeInfo?> = arrayOfNulls(size)
    }
}
