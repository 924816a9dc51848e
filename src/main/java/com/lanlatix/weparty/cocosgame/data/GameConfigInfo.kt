/*
 * Holds one game room's configuration, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order, since a Parcel has no field names. Each list
 * is written as a count followed by its elements, using the element type's own parcel code. The
 * nullable map is written as a presence flag, then its size and key/value pairs. equals, hashCode
 * and toString each cover all seventeen constructor properties.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: "gameType" fills game, "gameRoomType" fills
 * gameType, and "startRoomType" fills cocosRoomType. Keep this in mind when matching server
 * payloads to fields.
 */
data class GameConfigInfo(
    @SerializedName("gameType") val game : Int, //具体的游戏
    @SerializedName("gameRoomType") val gameType: Int,
    @SerializedName("gameMode") val gameMode : Int,
    @SerializedName("magicMode") val magicMode : Int,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int,
    @SerializedName("startRoomType") val cocosRoomType: Int,
    @SerializedName("gameFee") val gameFee: Int,
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("channel") val channel: Long = 0,
    @SerializedName("gameMeta") val gameMeta: String? = null,
    @SerializedName("createTime") val createTime: Long = 0,
    @SerializedName("gameCreator") val gameCreator: Long = 0,
    @SerializedName("gameState") val gameState: Int = -1,
    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayerInfo> = emptyList(),
    @SerializedName("gameRewardInfoList") val gameRewardInfoList: List<GameRewardData> = emptyList(),
    @SerializedName("playerCount2FirstCoinRewardMap") @GsonNullable val playerCount2FirstCoinRewardMap: Map<String, Int>? = null,
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only primitives, strings and nested Parcelable data, with
     * no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Every write below has a matching read in createFromParcel at the same position. Adding,
        // removing or reordering a write without changing the reader shifts every later value.
        with(out) {
            writeInt(game)
            writeInt(gameType)
            writeInt(gameMode)
            writeInt(magicMode)
            writeInt(maxPlayerCount)
            writeInt(cocosRoomType)
            writeInt(gameFee)
            writeLong(roomId)
            // gameId is non-null, and the reader relies on that when it applies !! to readString.
            writeString(gameId)
            writeLong(channel)
            // gameMeta may be null, and Parcel.writeString accepts null, so no separate flag is
            // needed here.
            writeString(gameMeta)
            writeLong(createTime)
            writeLong(gameCreator)
            writeInt(gameState)
            // The size prefix tells the reader how many GamePlayerInfo records to rebuild. For
            // example, with two players this writes 2, then two player records.
            writeInt(gamePlayers.size)
            // Each player writes itself with its own writeToParcel, and GamePlayerInfo.CREATOR
            // must read it back in the same layout.
            gamePlayers.forEach { it.writeToParcel(this, flags) }
            writeInt(gameRewardInfoList.size)
            gameRewardInfoList.forEach { it.writeToParcel(this, flags) }
            // The flag keeps null apart from an empty map. Null writes a single 0. An empty map
            // writes 1 and then 0. The map {"2": 100} writes 1, 1, "2", 100.
            playerCount2FirstCoinRewardMap.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    for ((key, value) in it) {
                        writeString(key)
                        writeInt(value)
                    }
                }
            }
        }
    }

    /**
     * Lists and the map are compared with their own equals, so two instances with equal contents
     * are equal even if the collections are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameConfigInfo) return false
        if (game != other.game) return false
        if (gameType != other.gameType) return false
        if (gameMode != other.gameMode) return false
        if (magicMode != other.magicMode) return false
        if (maxPlayerCount != other.maxPlayerCount) return false
        if (cocosRoomType != other.cocosRoomType) return false
        if (gameFee != other.gameFee) return false
        if (roomId != other.roomId) return false
        if (gameId != other.gameId) return false
        if (channel != other.channel) return false
        if (gameMeta != other.gameMeta) return false
        if (createTime != other.createTime) return false
        if (gameCreator != other.gameCreator) return false
        if (gameState != other.gameState) return false
        if (gamePlayers != other.gamePlayers) return false
        if (gameRewardInfoList != other.gameRewardInfoList) return false
        if (playerCount2FirstCoinRewardMap != other.playerCount2FirstCoinRewardMap) return false
        return true
    }

    /**
     * Folds every property into the hash with the usual multiply-by-31 step. It uses the same
     * fields as equals, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = game
        result = 31 * result + gameType
        result = 31 * result + gameMode
        result = 31 * result + magicMode
        result = 31 * result + maxPlayerCount
        result = 31 * result + cocosRoomType
        result = 31 * result + gameFee
        result = 31 * result + roomId.hashCode()
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        result = 31 * result + (gameMeta?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + gameCreator.hashCode()
        result = 31 * result + gameState
        result = 31 * result + gamePlayers.hashCode()
        result = 31 * result + gameRewardInfoList.hashCode()
        result = 31 * result + (playerCount2FirstCoinRewardMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameConfigInfo(game=$game, gameType=$gameType, gameMode=$gameMode, magicMode=$magicMode, maxPlayerCount=$maxPlayerCount, cocosRoomType=$cocosRoomType, gameFee=$gameFee, roomId=$roomId, gameId=$gameId, channel=$channel, gameMeta=$gameMeta, createTime=$createTime, gameCreator=$gameCreator, gameState=$gameState, gamePlayers=$gamePlayers, gameRewardInfoList=$gameRewardInfoList, playerCount2FirstCoinRewardMap=$playerCount2FirstCoinRewardMap)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameConfigInfo> = object : Parcelable.Creator<GameConfigInfo> {
            override fun createFromParcel(parcel: Parcel): GameConfigInfo {
                val game = parcel.readInt()
                val gameType = parcel.readInt()
                val gameMode = parcel.readInt()
                val magicMode = parcel.readInt()
                val maxPlayerCount = parcel.readInt()
                val cocosRoomType = parcel.readInt()
                val gameFee = parcel.readInt()
                val roomId = parcel.readLong()
                // writeToParcel always writes a non-null gameId, so a null here means the stream
                // is misaligned, and !! throws NullPointerException.
                val gameId = parcel.readString()!!
                val channel = parcel.readLong()
                val gameMeta = parcel.readString()
                val createTime = parcel.readLong()
                val gameCreator = parcel.readLong()
                val gameState= parcel.readInt()
                val gamePlayersSize = parcel.readInt()
                // The list is pre-sized to the count that was written, and that count also drives
                // how many times the loop below runs.
                val gamePlayers = ArrayList<GamePlayerInfo>(gamePlayersSize)
                repeat(gamePlayersSize) {
                    gamePlayers.add(GamePlayerInfo.CREATOR.createFromParcel(parcel))
                }
                val gameRewardInfoListSize = parcel.readInt()
                val gameRewardInfoList = ArrayList<GameRewardData>(gameRewardInfoListSize)
                repeat(gameRewardInfoListSize) {
                    gameRewardInfoList.add(GameRewardData.CREATOR.createFromParcel(parcel))
                }
                // A flag of 0 gives null. Any other value means a size and that many key/value
                // pairs follow.
                val playerCount2FirstCoinRewardMap: Map<String, Int>? = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val mapSize = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        val map = LinkedHashMap<String, Int>(mapSize)
                        repeat(mapSize) {
                            map[parcel.readString()!!] = parcel.readInt()
                        }
                        map
                    }
                }
                // The arguments are positional and follow the constructor's declaration order.
                // This order matches the read order above, not the JSON key order.
                return GameConfigInfo(
                    game,
                    gameType,
                    gameMode,
                    magicMode,
                    maxPlayerCount,
                    cocosRoomType,
                    gameFee,
                    roomId,
                    gameId,
                    channel,
                    gameMeta,
                    createTime,
                    gameCreator,
                    gameState,
                    gamePlayers,
                    gameRewardInfoList,
                    playerCount2FirstCoinRewardMap
                )
            }

            // Required by Parcelable.Creator for unparcelling arrays. The slots start as null.
            override fun newArray(size: Int): Array<GameConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
