/*
 * Holds a player-change notice with a sequence id, a player list, an optional game config, and a
 * result code and message, read by Gson and passed between processes as a Parcelable.
 * writeToParcel and Creator.createFromParcel must mirror each other field for field: the id, the
 * list count and then each player, a 0/1 presence flag and then the config, the code, and the
 * message.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PlayerChangedNotify(
    @Must
    @SerializedName("seqid")
    val seqId: Long,

    // 游戏안에 있는 玩家
    @Must
    @SerializedName("gamePlayerInfoList")
    val gamePlayerInfoList: List<GamePlayerInfo>,

    // 游戏配置
    @GsonNullable
    @SerializedName("gameConfigInfo")
    val gameConfigInfo: GameConfigInfo?,

    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("message")
    val message: String = ""

): Parcelable {
    /**
     * Never null: when the config is absent, it returns a GameConfigInfo built from fixed default
     * values.
     */
    val configInfo: GameConfigInfo
        get() = gameConfigInfo ?: GameConfigInfo(-1, -1, -1, -1, 0, -1, 0)

    /**
     * Returns the first player whose id matches, or null if none does.
     */
    fun getSelfPlayerInfo(playerId: Long): GamePlayerInfo? {
        return gamePlayerInfoList.find { it.playerId == playerId }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerChangedNotify> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(seqId)
        // The count is written before the elements so the reader knows how many GamePlayerInfo
        // records to read.
        out.writeInt(gamePlayerInfoList.size)
        gamePlayerInfoList.forEach {
            it.writeToParcel(out, flags)
        }
        val configInfo = gameConfigInfo
        // Presence flag: 0 means null, and 1 means a config follows.
        if (configInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            configInfo.writeToParcel(out, flags)
        }
        out.writeInt(code)
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<PlayerChangedNotify> {
        override fun createFromParcel(parcel: Parcel): PlayerChangedNotify {
            val seqId = parcel.readLong()

            val size = parcel.readInt()
            val gamePlayerInfoList = ArrayList<GamePlayerInfo>(size)
            var i = 0
            // The loop stops exactly at size, so a zero count reads no players.
            while (i != size) {
                gamePlayerInfoList.add(GamePlayerInfo.CREATOR.createFromParcel(parcel))
                i++
            }

            val gameConfigInfoSize = parcel.readInt()
            val gameConfigInfo: GameConfigInfo? = if (gameConfigInfoSize == 0) {
                null
            } else {
                GameConfigInfo.CREATOR.createFromParcel(parcel)
            }
            val code = parcel.readInt()
            // Throws if the message was written as a null string.
            val message = parcel.readString()!!

            return PlayerChangedNotify(
                seqId = seqId,
                gamePlayerInfoList = gamePlayerInfoList,
                gameConfigInfo = gameConfigInfo,
                code = code,
                message = message,
            )
        }

        override fun newArray(size: Int): Array<PlayerChangedNotify?> {
            return arrayOfNulls(size)
        }

    }
}
