/*
 * Describes a backpack item sent in a room from one sender to a list of receivers, mapped from
 * Gson keys that are all marked @Must, with value equality over all six fields.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class SendBackpackItemNotify(
    @Must
    @SerializedName("sender")
    val sender: Long,
    @Must
    @SerializedName("receivers")
    val receivers: List<Long>,
    @Must
    @SerializedName("roomId")
    val roomId: Long,
    @Must
    @SerializedName("goodsId")
    private val goodsId: Long,
    @Must
    @SerializedName("giftCount")
    val giftCount: Int,
    @Must
    @SerializedName("previewUrl")
    val previewUrl: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendBackpackItemNotify) return false

        // equals checks the fields starting with roomId, and hashCode folds them in the same
        // order, so equal objects hash alike.
        if (roomId != other.roomId) return false
        if (sender != other.sender) return false
        // Receivers are compared as an ordered list, so the same users in another order count as
        // different.
        if (receivers != other.receivers) return false
        if (goodsId != other.goodsId) return false
        if (previewUrl != other.previewUrl) return false
        if (giftCount != other.giftCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receivers.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + previewUrl.hashCode()
        // giftCount is an Int, so it enters the hash directly instead of through hashCode().
        result = 31 * result + giftCount
        return result
    }

    override fun toString(): String {
        // The labels fromUid and toUidList stand for sender and receivers, and the private goodsId
        // is printed too.
        return "SendBackpackItemNotify(roomId=$roomId, fromUid=$sender, toUidList=$receivers, goodsId=$goodsId, previewUrl=$previewUrl, giftCount=$giftCount)"
    }
}
