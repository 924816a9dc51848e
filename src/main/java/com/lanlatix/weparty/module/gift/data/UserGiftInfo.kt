/*
 * Holds a user's stock of one gift (id, count, icon URL and price), mapped from Gson keys, with
 * value equality over all four fields.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

class UserGiftInfo(
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("count") val count: Int,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("price") val price: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGiftInfo) return false

        if (giftId != other.giftId) return false
        // count is compared too, so the same gift with a changed count is a different value.
        if (count != other.count) return false
        if (iconUrl != other.iconUrl) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftId.hashCode()
        // The Int fields count and price enter the hash directly, while the Long and String fields
        // use hashCode().
        result = 31 * result + count
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + price
        return result
    }

    override fun toString(): String {
        return "UserGiftInfo(giftId=$giftId, count=$count, iconUrl=$iconUrl, price=$price)"
    }
}
