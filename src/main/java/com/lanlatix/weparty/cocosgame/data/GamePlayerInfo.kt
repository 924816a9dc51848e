/*
 * Holds one player's game data, which Gson fills from JSON through the @SerializedName keys, and
 * which Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order. The nullable map
 * and extraInfo are each preceded by a 0/1 int flag. The body properties index, liked, selfTeam
 * and myInvitor are outside the constructor, so equals, hashCode, copy and the parcel all leave
 * them out, and they return to 0/false after unparceling.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: gameExpireTime fills codeExpireTime,
 * teamCreatorId fills creatorUid, and useGameGoodsMap fills userGameGoodsMap. Every parameter has
 * a default, so a player built with no arguments has playerId 0.
 */
data class GamePlayerInfo(

    @SerializedName("feeOrder")
    val feeOrder: String = "",

    @SerializedName("playerId")
    var playerId: Long = 0,

    @SerializedName("playerAvatarUrl")
    var playerAvatarUrl: String = "",

    @SerializedName("avatarDynamicUrl")
    var avatarDynamicUrl: String? = "",

    @SerializedName("playerName")
    var playerName: String = "",

    @SerializedName("rank")
    val rank: Int = 0,

    @SerializedName("teamCode")
    val teamCode: String = "",

    @SerializedName("gameExpireTime")
    val codeExpireTime: Long = 0,

    @SerializedName("channel")
    val channel: Long = 0,

    @SerializedName("groupId")
    val groupId: Int = 0,

    @SerializedName("teamCreatorId")
    var creatorUid: Long = 0,

    @SerializedName("playerAvatarPath")
    var playerAvatarPath: String = "",

    @SerializedName("useGameGoodsMap")
    @GsonNullable
    var userGameGoodsMap: Map<Int, PlayerCommonConfigData>? = null,

    @SerializedName("score")
    var score: Int = 0,

    @SerializedName("reward")
    var reward: Int = 0,

    @SerializedName("exp")
    var exp: Int = 0,

    @SerializedName("micSeat")
    val micSeat: Int = 0,

    @SerializedName("playerGameState")
    val playerGameState: Int = 0,

    @SerializedName("extraInfo")
    @GsonNullable
    val extraInfo: PlayerExtraInfoData? = null // 额外信息
) : Parcelable {

    companion object {
        @JvmStatic
        fun emptyPlayer(): GamePlayerInfo {
            // Every field keeps its default, so playerId is 0 and isEmpty is true.
            return GamePlayerInfo()
        }

        @JvmStatic
        fun gamePlayerInfo(playerId: Long, playerName: String): GamePlayerInfo {
            // apply sets the two mutable fields after construction; every other field keeps its
            // default.
            return GamePlayerInfo().apply {
                this.playerId = playerId
                this.playerName = playerName
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GamePlayerInfo> {
            override fun createFromParcel(parcel: Parcel): GamePlayerInfo {
                // The !! throws if a null string was read here; writeToParcel only writes non-null
                // Kotlin Strings at these positions. avatarDynamicUrl is the one nullable string
                // and is read without !!.
                val feeOrder = parcel.readString()!!
                val playerId = parcel.readLong()
                val playerAvatarUrl = parcel.readString()!!
                val avatarDynamicUrl = parcel.readString()
                val playerName = parcel.readString()!!
                val rank = parcel.readInt()
                val teamCode = parcel.readString()!!
                val codeExpireTime = parcel.readLong()
                val channel = parcel.readLong()
                val groupId = parcel.readInt()
                val creatorUid = parcel.readLong()
                val playerAvatarPath = parcel.readString()!!
                // A flag of 0 means the map was null. Otherwise a size follows, then that many
                // key/value pairs, and the LinkedHashMap keeps them in the order they were
                // written.
                val userGameGoodsMap = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<Int, PlayerCommonConfigData>(size)
                    repeat(size) {
                        map[parcel.readInt()] =
                            PlayerCommonConfigData.CREATOR.createFromParcel(parcel)
                    }
                    map
                }
                val score = parcel.readInt()
                val reward = parcel.readInt()
                val exp = parcel.readInt()
                val micSeat = parcel.readInt()
                val playerGameState = parcel.readInt()
                // Uses the same 0/1 flag scheme as the map; a 1 means a PlayerExtraInfoData
                // follows.
                val extraInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    PlayerExtraInfoData.CREATOR.createFromParcel(parcel)
                }
                return GamePlayerInfo(
                    feeOrder = feeOrder,
                    playerId = playerId,
                    playerAvatarUrl = playerAvatarUrl,
                    avatarDynamicUrl = avatarDynamicUrl,
                    playerName = playerName,
                    rank = rank,
                    teamCode = teamCode,
                    codeExpireTime = codeExpireTime,
                    channel = channel,
                    groupId = groupId,
                    creatorUid = creatorUid,
                    playerAvatarPath = playerAvatarPath,
                    userGameGoodsMap = userGameGoodsMap,
                    score = score,
                    reward = reward,
                    exp = exp,
                    micSeat = micSeat,
                    playerGameState = playerGameState,
                    extraInfo = extraInfo
                )
            }

            override fun newArray(size: Int): Array<GamePlayerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This and the next three flags are set on the client only. They are not part of the JSON
     * constructor fields or the parcel.
     */
    var index: Int = 0

    var liked: Boolean = false

    var selfTeam: Boolean = false

    var myInvitor: Boolean = false // 是否是我的邀请者

    /**
     * A playerId of 0 or below counts as empty, which includes a default-constructed player.
     */
    val isEmpty get() = playerId <= 0

    fun isSelf(playerId: Long) = this.playerId == playerId

    /**
     * Ranks 1 to 3 count as a win, and so does any rank of 0 or below, such as the default 0.
     */
    val isWin get() = rank <= 3

    /**
     * On an empty player, creatorUid and playerId are both 0, so this is true.
     */
    val isCreator get() = creatorUid == playerId

    /**
     * The dynamic avatar is used only when it is non-null and non-empty. For example, a null or ""
     * avatarDynamicUrl falls back to playerAvatarUrl.
     */
    val avatarUrl: String? get() {
        return if (avatarDynamicUrl.isNullOrEmpty()) playerAvatarUrl else avatarDynamicUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order must stay in step with createFromParcel. Adding or reordering a field on
     * one side only shifts every value read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feeOrder)
        out.writeLong(playerId)
        out.writeString(playerAvatarUrl)
        out.writeString(avatarDynamicUrl)
        out.writeString(playerName)
        out.writeInt(rank)
        out.writeString(teamCode)
        out.writeLong(codeExpireTime)
        out.writeLong(channel)
        out.writeInt(groupId)
        out.writeLong(creatorUid)
        out.writeString(playerAvatarPath)
        // Writing a 0/1 flag first lets the reader tell a null map apart from an empty one.
        if (userGameGoodsMap == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userGameGoodsMap!!.size)
            userGameGoodsMap!!.forEach {
                out.writeInt(it.key)
                // Each value writes itself with its own writeToParcel, and createFromParcel reads
                // it back with PlayerCommonConfigData.CREATOR.
                it.value.writeToParcel(out, flags)
            }
        }
        out.writeInt(score)
        out.writeInt(reward)
        out.writeInt(exp)
        out.writeInt(micSeat)
        out.writeInt(playerGameState)
        if (extraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraInfo.writeToParcel(out, flags)
        }
    }
}
