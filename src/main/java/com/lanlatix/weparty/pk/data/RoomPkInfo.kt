/*
 * Holds one room PK round's state, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. The CREATOR reads fields in exactly the order
 * writeToParcel writes them, so a field added, removed or moved must change both methods the same
 * way. The update methods copy scores, status, timing and team fields from incoming notification
 * objects into the var properties. getRoomPKResultNotify builds a result notification from
 * whatever values are current at the call.
 */
package com.lanlatix.weparty.pk.data

import protocol.ChatRoomMediaRequest
import protocol.PkStartNotify
import protocol.RoleListener
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Room pk info
 *
 * @param gameId The game id of the PK
 * @param show Whether to show the room PK
 * @param timeConfig Time Parameter Configuration
 * @param owner The owner of the PK
 * @param roomId The room id of the PK
 * @param time PK time
 * @param ownerTeam Owner Team
 * @param superMicTeam Supermic Team
 * @param status PK status
 * @param startTime 开始时间
 * @param endTime 结束时间
 * @param redScore 红方分数
 * @param blueScore 蓝方分数
 * @param leftTime PK剩余时间
 * @param mvp MVP用户
 * @param winningTeam 赢得游戏的队伍
 * @param pkResult PK结果
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    var redScore: Int,

    @SerializedName("blueScore")
    var blueScore: Int,

    @SerializedName("leftTime")
    var leftTime: Int,

    @SerializedName("mvp")
    val mvp: Long,

    @SerializedName("winningTeamUids")
    val winningTeam: List<Long>,
    @SerializedName("pkResult")
    val pkResult: Int
) : Parcelable {

    /**
     * Rebuilds an instance by reading the parcel strictly in write order; a single read out of
     * step shifts every later field.
     */
    companion object CREATOR : Parcelable.Creator<RoomPkInfo> {
        override fun createFromParcel(parcel: Parcel): RoomPkInfo {

            // The non-null assertion throws if the parcel holds a null string here; writeToParcel
            // writes gameId from a non-null property.
            val gameId = parcel.readString()!!

            val show = parcel.readInt() != 0

            // A count comes first and the list items follow, so a written 3 means exactly three
            // ints are read next.
            val timeConfigSize = parcel.readInt()
            val timeConfig = ArrayList<Int>(timeConfigSize)
            repeat(timeConfigSize) {
                timeConfig.add(parcel.readInt())
            }

            val owner = parcel.readLong()
            val roomId = parcel.readLong()
            val time = parcel.readInt()
            val ownerTeam = parcel.readInt()
            // A 0 marker leaves the second int unread and yields null; any other marker reads the
            // value, so a written 1 then 2 gives superMicTeam 2.
            val superMicTeam = if (parcel.readInt() == 0) null else parcel.readInt()
            val status = parcel.readInt()
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val redScore = parcel.readInt()
            val blueScore = parcel.readInt()
            val leftTime = parcel.readInt()
            val mvp = parcel.readLong()

            // Same count-then-items layout as timeConfig, but each item is a long.
            val winningTeamSize = parcel.readInt()
            val winningTeam = ArrayList<Long>(winningTeamSize)
            repeat(winningTeamSize) {
                winningTeam.add(parcel.readLong())
            }
            // Read last because writeToParcel writes it last.
            val pkResult = parcel.readInt()

            return RoomPkInfo(
                gameId,
                show,
                timeConfig,
                owner,
                roomId,
                time,
                ownerTeam,
                superMicTeam,
                status,
                startTime,
                endTime,
                redScore,
                blueScore,
                leftTime,
                mvp,
                winningTeam,
                pkResult
            )
        }

        override fun newArray(size: Int): Array<RoomPkInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Copies only the result-related fields; show, timeConfig, time, superMicTeam and leftTime are
     * not passed on.
     */
    fun getRoomPKResultNotify() = RoomPKResultNotify(
        gameId = gameId,
        owner = owner,
        ownerTeam = ownerTeam,
        roomId = roomId,
        status = status,
        startTime = startTime,
        endTime = endTime,
        blueScore = blueScore,
        redScore = redScore,
        mvp = mvp,
        winningTeam = winningTeam,
        pkResult = pkResult
    )

    /**
     * Changes only the two scores and leaves status and timing as they were.
     */
    fun updateWithPKAddScoreNotify(notify: RoleListener) {
        redScore = notify.redScore
        blueScore = notify.blueScore
    }

    /**
     * Takes scores and status from the result notification; all other fields stay unchanged.
     */
    fun updateWithPKResultNotify(notify: RoomPKResultNotify) {
        redScore = notify.redScore
        blueScore = notify.blueScore
        status = notify.status
    }

    /**
     * Overwrites the team, duration, super mic team, scores and status fields in one step from the
     * setup notification.
     */
    fun updateWithPKSetupNotify(notify: ChatRoomMediaRequest) {
        ownerTeam = notify.ownerTeam
        time = notify.time
        superMicTeam = notify.superMicTeam
        redScore = notify.redScore
        blueScore = notify.blueScore
        status = notify.status
    }

    /**
     * Only leftTime and status change on start; the scores stay as they were.
     */
    fun updateWithPKStartNotify(notify: PkStartNotify) {
        leftTime = notify.leftTime
        status = notify.status
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(gameId)
            // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (show) 1 else 0)
            writeInt(timeConfig.size)
            for (item in timeConfig) {
                writeInt(item)
            }
            writeLong(owner)
            writeLong(roomId)
            writeInt(time)
            writeInt(ownerTeam)
            // Presence marker first, then the value when present
            val micTeam = superMicTeam
            if (micTeam == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(micTeam)
            }
            writeInt(status)
            writeLong(startTime)
            writeLong(endTime)
            writeInt(redScore)
            writeInt(blueScore)
            writeInt(leftTime)
            writeLong(mvp)
            // The winner count goes before the uids so the reader knows how many longs to read.
            writeInt(winningTeam.size)
            for (item in winningTeam) {
                writeLong(item)
            }
            writeInt(pkResult)
        }
    }
}
