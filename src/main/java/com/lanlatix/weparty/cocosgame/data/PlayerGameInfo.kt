/*
 * Holds one game team's state (game config, player list, creator, team code, expiry time, channel,
 * room, game id and meta, mic seat), with JSON keys mapped through Gson, and passes it between
 * components as a Parcelable. writeToParcel and createFromParcel share one fixed field order, and
 * the player list goes into the parcel as a count followed by each entry. playerChangedNotify
 * packs the sequence id, players and config into a notification.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class PlayerGameInfo(
    val seqId: Long,
    @SerializedName("gameConfigInfo") @Must val configInfo: GameConfigInfo,
    @SerializedName("gamePlayerInfoList") @Must val players: List<GamePlayerInfo>,
    @SerializedName("teamCreatorId") val creatorUid: Long,
    @SerializedName("teamCode") val teamCode: String,
    @SerializedName("gameExpireTime") val codeExpireTime: Long,
    @SerializedName("channel") @Must val channel: String,
    @SerializedName("roomId") @Must val roomId: Long,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("gameMeta") val gameMeta: String,
    @SerializedName("micSeat") val micSeat: Int = 0,
) : Parcelable {

    /**
     * Built anew on each read: seqId 42 passes through, but 0 or -5 is replaced by the current
     * time in milliseconds, so a non-positive seqId gives a different value on each call.
     */
    val playerChangedNotify: PlayerChangedNotify
        get() = PlayerChangedNotify(if (seqId <= 0) System.currentTimeMillis() else seqId, players, configInfo)

    /**
     * This order is the parcel layout: createFromParcel reads the same fields in the same
     * sequence, so adding, removing or moving a field needs the same change on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(seqId)
            configInfo.writeToParcel(this, flags)
            // The count comes first so the reader knows how many GamePlayerInfo records follow; an
            // empty list writes only 0.
            writeInt(players.size)
            players.forEach { it.writeToParcel(this, flags) }
            writeLong(creatorUid)
            writeString(teamCode)
            writeLong(codeExpireTime)
            writeString(channel)
            writeLong(roomId)
            writeString(gameId)
            writeString(gameMeta)
            writeInt(micSeat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerGameInfo> {
        override fun createFromParcel(parcel: Parcel): PlayerGameInfo {
            // The string fields are non-null in the constructor, so a null string read here throws
            // NullPointerException.
            return PlayerGameInfo(
                parcel.readLong(),
                GameConfigInfo.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { GamePlayerInfo.CREATOR.createFromParcel(parcel) },
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayerGameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
