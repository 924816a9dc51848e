/*
 * Maps a gift wall response via Gson keys, holding user gift entries and a private sequence id;
 * equality, hashing and text output use both fields.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

class GetUserGiftWallRes {
    @SerializedName("seqId")
    private var seqId: Long = 0L

    @SerializedName("userGiftWall")
    lateinit var userGiftWall: List<UserGiftInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserGiftWallRes) return false

        if (seqId != other.seqId) return false
        // userGiftWall is lateinit, so equals, hashCode and toString throw if it was never
        // assigned.
        if (userGiftWall != other.userGiftWall) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + userGiftWall.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetUserGiftWallRes(seqId=$seqId, userGiftWall=$userGiftWall)"
    }
}
