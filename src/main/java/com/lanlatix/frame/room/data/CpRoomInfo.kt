/*
 * Holds a CP room summary that Gson fills from the SerializedName keys and that Android can pass
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in
 * step, writing and reading the fields in one fixed order.
 */
package com.lanlatix.frame.room.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * CP房间信息。
 */
data class CpRoomInfo(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("owner")
    val owner: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("picurl")
    val picurl: String? = null,
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String? = null,
    @SerializedName("setPassword")
    val setPassword: Boolean = false,
    @SerializedName("persons")
    val persons: Int = 0,
    @SerializedName("isNew")
    val isNew: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel, so a new field means changing both.
        out.writeLong(roomId)
        out.writeLong(owner)
        out.writeString(name)
        out.writeString(picurl)
        out.writeString(userAvatarUrl)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (setPassword) 1 else 0)
        out.writeInt(persons)
        out.writeInt(if (isNew) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CpRoomInfo> {
        override fun createFromParcel(parcel: Parcel): CpRoomInfo {
            // Named arguments are evaluated in written order, so each read matches the write
            // above, and any non-zero int reads as true.
            return CpRoomInfo(
                roomId = parcel.readLong(),
                owner = parcel.readLong(),
                name = parcel.readString(),
                picurl = parcel.readString(),
                userAvatarUrl = parcel.readString(),
                setPassword = parcel.readInt() != 0,
                persons = parcel.readInt(),
                isNew = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CpRoomInfo?> = arrayOfNulls(size)
    }
}
