/*
 * Carries one game's data, filled from JSON by the keys in @SerializedName and passed between
 * Android components as a Parcelable. The raw int codes gameState and gameMode are kept as sent,
 * and the getters turn them into enum values on each read. writeToParcel and
 * CREATOR.createFromParcel handle the same fields in the same order, and the player list is stored
 * as a count followed by each player's own parcel data.
 */
package com.lanlatix.weparty.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class LudoGameInfo(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("gameRoomId") val gameRoomId: Long,
    @SerializedName("gameMode") val gameMode: Int,
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("gameUsers") val gameUsers: Int = 0,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int = 0,
    @SerializedName("gameFee") val gameFee: Int = 0,
    @SerializedName("gameCreator") val gameCreator: Long = 0,
    @SerializedName("gameMeta") val gameMeta: String? = null,
    @SerializedName("gameState") val gameState: Int,
    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayersInfo> = emptyList(),
) : Parcelable {

    /**
     * Looked up again on every access, and an unknown code such as gameState 7 gives null instead
     * of an error, so callers must handle null.
     */
    val gameStatus: LudoGameStatus? get() = LudoGameStatus.fromStatus(gameState)
    val gameModeType: LudoGameMode? get() = LudoGameMode.fromMode(gameMode)

    fun amIGameCreator(): Boolean = gameCreator == ProfileModule.getSelfUid()
    /**
     * Checks every player's playerId against the current uid, and an empty player list gives
     * false.
     */
    fun amIGamePlayer(): Boolean = gamePlayers.any { it.playerId == ProfileModule.getSelfUid() }

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel layout, and createFromParcel reads them back in
     * exactly this order, so a field added or moved here without the same change there shifts
     * every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(gameId)
            writeLong(gameRoomId)
            writeInt(gameMode)
            writeLong(createTime)
            writeLong(startTime)
            writeInt(gameUsers)
            writeInt(maxPlayerCount)
            writeInt(gameFee)
            writeLong(gameCreator)
            writeString(gameMeta)
            writeInt(gameState)
            // The count goes first so the reader knows how many player records follow; with two
            // players this writes 2 and then two records.
            writeInt(gamePlayers.count())
            gamePlayers.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LudoGameInfo> {
            override fun createFromParcel(parcel: Parcel): LudoGameInfo {
                // The !! throws if the parcel holds a null string at this position, which
                // writeToParcel never produces because gameId is non-null.
                val gameId = parcel.readString()!!
                val gameRoomId = parcel.readLong()
                val gameMode = parcel.readInt()
                val createTime = parcel.readLong()
                val startTime = parcel.readLong()
                val gameUsers = parcel.readInt()
                val maxPlayerCount = parcel.readInt()
                val gameFee = parcel.readInt()
                val gameCreator = parcel.readLong()
                val gameMeta = parcel.readString()
                val gameState = parcel.readInt()
                val gamePlayers = mutableListOf<GamePlayersInfo>().apply {
                    repeat(parcel.readInt()) {
                        // Each player reads only the bytes its own writeToParcel wrote, which
                        // leaves the parcel positioned at the next player.
                        add(GamePlayersInfo.CREATOR.createFromParcel(parcel))
                    }
                }
                return LudoGameInfo(
                    gameId,
                    gameRoomId,
                    gameMode,
                    createTime,
                    startTime,
                    gameUsers,
                    maxPlayerCount,
                    gameFee,
                    gameCreator,
                    gameMeta,
                    gameState,
                    gamePlayers
                )
            }

            override fun newArray(size: Int): Array<LudoGameInfo?> = arrayOfNulls(size)
        }
    }
}
