/*
 * Gson response listing a room's treasure packets along with a sequence id that takes part in
 * equality, hashing and toString.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.google.gson.annotations.SerializedName

class GetRoomGiftTreasureRes {
    /**
     * Taken from the clock when the no-argument constructor runs and replaced if the payload has a
     * seqId key, so two responses with equal packet lists but different seqIds are not equal.
     */
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()

    /**
     * Null when the payload has no redPackets key; hashCode then counts it as 0.
     */
    @SerializedName("redPackets")
    val redPackets: List<TreasurePackageInfo>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomGiftTreasureRes) return false
        if (seqId != other.seqId) return false
        if (redPackets != other.redPackets) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + (redPackets?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetRoomGiftTreasureRes(seqId=$seqId, packets=$redPackets)"
    }


}
