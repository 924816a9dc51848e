/*
 * Holds a room PK match result that Gson fills through the serialized names, and carries it
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order, so both must change together. Adding or
 * moving a field on one side only shifts every later read. The nullable winner list is written as
 * a presence flag, then a count, then its entries.
 */
package com.lanlatix.weparty.module.pk.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomPKResultNotify(
    @SerializedName("gameId")
    val gameId: String,
    // 主持人uid
    @SerializedName("owner")
    val owner: Long,
    // 房主当前所在队伍
    @SerializedName("ownerTeam")
    val ownerTeam: Int,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("blueScore")
    val blueScore: Long,
    @SerializedName("redScore")
    val redScore: Long,
    // 最强者uid
    @SerializedName("mvp")
    val mvp: Long,
    // 胜利方uid
    @GsonNullable
    @SerializedName("winningTeamUids")
    val winningTeam: List<Long>?,
    @SerializedName("pkResult")
    val pkResult: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPKResultNotify> = object : Parcelable.Creator<RoomPKResultNotify> {
            // Reads the values in the order writeToParcel wrote them. The !! holds because
            // writeToParcel writes gameId as a non-null String.
            override fun createFromParcel(parcel: Parcel): RoomPKResultNotify {
                return RoomPKResultNotify(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    // a leading 0 marks a null list
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // For a list [7, 9], the parcel holds 1, 2, 7, 9, and size pre-sizes the
                        // list.
                        val size = parcel.readInt()
                        val jsonField = ArrayList<Long>(size)
                        for (i in 0 until size) {
                            jsonField.add(parcel.readLong())
                        }
                        jsonField
                    },
                    parcel.readInt()
                )
            }

            // Android uses this to build typed arrays of this class, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<RoomPKResultNotify?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeLong(owner)
        out.writeInt(ownerTeam)
        out.writeLong(roomId)
        out.writeInt(status)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeLong(blueScore)
        out.writeLong(redScore)
        out.writeLong(mvp)
        // The local copy lets the null check smart-cast the property.
        val notnull = winningTeam
        if (notnull == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(notnull.size)
            for (element in notnull) {
                out.writeLong(element)
            }
        }
        // Written after the variable-length list, matching the last read in createFromParcel.
        out.writeInt(pkResult)
    }
}
