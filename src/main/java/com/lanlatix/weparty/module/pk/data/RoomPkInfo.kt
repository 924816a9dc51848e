/*
 * Holds a room PK game's state: JSON field names for Gson, a Parcelable form for passing between
 * Android components, and setters driven by server notifications. writeToParcel and
 * RoomPkInfoCreator use one fixed field order, so each change to a field must be mirrored in both.
 * The notification methods overwrite the mutable fields in place, and the same instance is then
 * read back as a result notification.
 */
package com.lanlatix.weparty.module.pk.data

import android.os.Parcel
import android.os.Parcelable
import app.room.pk.RoomPkAddScoreNotify
import app.room.pk.RoomPKSetupNotify as RoomPkSetupNotify
import app.room.pk.RoomPKStartNotify as RoomPkStartNotify
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomPkInfo(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("timeConfig")
    val timeConfig: List<Int>,
    @SerializedName("owner")
    val owner: Long,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("time")
    var time: Int,
    @SerializedName("ownerTeam")
    var ownerTeam: Int,
    @GsonNullable
    @SerializedName("superMicTeam")
    var superMicTeam: Int?,
    @SerializedName("status")
    var status: Int,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("redScore")
    var redScore: Long,
    @SerializedName("blueScore")
    var blueScore: Long,
    @SerializedName("leftTime")
    var leftTime: Int,
    @SerializedName("mvp")
    val mvp: Long,
    @SerializedName("winningTeamUids")
    val winningTeam: List<Long>,
    @SerializedName("pkResult")
    val pkResult: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPkInfo> = RoomPkInfoCreator()
    }

    class RoomPkInfoCreator : Parcelable.Creator<RoomPkInfo> {
        override fun createFromParcel(parcel: Parcel): RoomPkInfo {
            // Arguments are read in exactly the order writeToParcel wrote them, because a Parcel
            // holds no field names.
            return RoomPkInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                MutableList(parcel.readInt()) { parcel.readInt() },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                MutableList(parcel.readInt()) { parcel.readLong() },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoomPkInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeInt(if (show) 1 else 0)
        out.writeInt(timeConfig.size)
        for (item in timeConfig) {
            out.writeInt(item)
        }
        out.writeLong(owner)
        out.writeLong(roomId)
        out.writeInt(time)
        out.writeInt(ownerTeam)
        // Null is written as 0; otherwise a 1 flag followed by the value
        out.writeInt(superMicTeam.run {
            if (this == null) {
                0
            } else {
                // The 1 flag is written inside run, before the outer writeInt stores the value, so
                // superMicTeam = 2 produces 1, 2.
                out.writeInt(1)
                this
            }
        })
        out.writeInt(status)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeLong(redScore)
        out.writeLong(blueScore)
        out.writeInt(leftTime)
        out.writeLong(mvp)
        out.writeInt(winningTeam.size)
        for (item in winningTeam) {
            out.writeLong(item)
        }
        out.writeInt(pkResult)
    }

    /**
     * A start notice sets only the remaining time and status.
     */
    fun updateWithPKStartNotify(notify: RoomPkStartNotify) {
        leftTime = notify.time
        status = notify.status
    }

    /**
     * A setup notice replaces the team assignment, duration, scores and status together.
     */
    fun updateWithPKSetupNotify(notify: RoomPkSetupNotify) {
        ownerTeam = notify.ownerTeam
        time = notify.time
        superMicTeam = notify.superMicTeam
        redScore = notify.redScore
        blueScore = notify.blueScore
        status = notify.status
    }

    /**
     * Score updates touch only the two team totals.
     */
    fun updateWithPKAddScoreNotify(notify: RoomPkAddScoreNotify) {
        redScore = notify.redScore
        blueScore = notify.blueScore
    }

    fun updateWithPKResultNotify(notify: RoomPKResultNotify) {
        redScore = notify.redScore
        blueScore = notify.blueScore
        status = notify.status
    }

    /**
     * Arguments are positional, so blueScore comes before redScore here to match
     * RoomPKResultNotify's parameter order.
     */
    fun getRoomPKResultNotify() = RoomPKResultNotify(gameId, owner, ownerTeam, roomId, status, startTime, endTime, blueScore, redScore, mvp, winningTeam, pkResult)
}
