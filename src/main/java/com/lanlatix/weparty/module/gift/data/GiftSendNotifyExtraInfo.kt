/*
 * Holds a gift notification's extra info, mapped from its Gson keys, with value equality over all
 * three fields so that two parsed payloads compare by content.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GiftSendNotifyExtraInfo(
    @SerializedName(value = "isExpired") private val isExpired: Int,
    @SerializedName(value = "dynamicEntities") val dynamicEntities: List<GiftDynamicEntity>,
    @SerializedName(value = "giftExtraInfo") @GsonNullable val giftExtraInfo: GiftExtraInfo?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSendNotifyExtraInfo) return false

        // isExpired is private but still takes part in equality and toString.
        if (isExpired != other.isExpired) return false
        // List equality is element by element in order, so it relies on GiftDynamicEntity's own
        // equals.
        if (dynamicEntities != other.dynamicEntities) return false
        if (giftExtraInfo != other.giftExtraInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null giftExtraInfo adds 0 to the hash, which matches equals treating two nulls as
        // equal.
        var result = isExpired
        result = 31 * result + dynamicEntities.hashCode()
        result = 31 * result + (giftExtraInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GiftSendNotifyExtraInfo(isExpired=$isExpired, dynamicEntities=$dynamicEntities, giftExtraInfo=$giftExtraInfo)"
    }
}
