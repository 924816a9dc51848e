/*
 * Maps a global treasure gift broadcast via Gson keys: the broadcaster's avatar and nickname, room
 * id, sender uid, notify sequence id and reward level. Those six fields drive equality, hashing
 * and text output, while extraId sits outside them.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

class TreasureGiftGlobalNotify {

    /**
     * 广播头像URL
     */
    @SerializedName("avatar")
    lateinit var avatar: String

    /**
     * 广播昵称
     */
    @SerializedName("nickName")
    lateinit var nickName: String

    /**
     * 房间id
     */
    @SerializedName("roomId")
    var roomId: Long = 0L

    /**
     * 发送者uid
     */
    @SerializedName("uid")
    private var uid: Long = 0L

    /**
     * notify seq
     */
    @SerializedName("seqId")
    private var seqId: Long = 0L

    /**
     * 礼物档位
     */
    @SerializedName("rewardLevel")
    var rewardLevel: Int = 0

    /**
     * extraId has no SerializedName and is left out of equals, hashCode and toString, so two
     * notifications differing only here compare equal.
     */
    @JvmField
    var extraId: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreasureGiftGlobalNotify) return false

        // avatar and nickName are lateinit, so these comparisons throw if either was never
        // assigned.
        if (avatar != other.avatar) return false
        if (nickName != other.nickName) return false
        if (roomId != other.roomId) return false
        if (uid != other.uid) return false
        if (seqId != other.seqId) return false
        if (rewardLevel != other.rewardLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + seqId.hashCode()
        // rewardLevel is added as is, since an Int's hash is its own value.
        result = 31 * result + rewardLevel
        return result
    }

    override fun toString(): String {
        return "TreasureGiftGlobalNotify(" +
                "avatar=$avatar, " +
                "nickName=$nickName, " +
                "roomId=$roomId, " +
                "uid=$uid, " +
                "seqId=$seqId, " +
                "rewardLevel=$rewardLevel" +
                ")"
    }


}
