/*
 * Gson request body for renewing a custom gift, carrying an expire value and a resource id.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class RenewCustomGiftReq(
    @SerializedName("expire")
    private val expire: Long,
    @SerializedName("resourceId")
    private val resourceId: Long
) {
    /**
     * Replaces the data-class equals and hashCode with the same two-field comparison and the same
     * 31-based hash, while toString stays generated.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenewCustomGiftReq) return false

        if (expire != other.expire) return false
        if (resourceId != other.resourceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expire.hashCode()
        result = 31 * result + resourceId.hashCode()
        return result
    }

}
