/*
 * Gson response wrapper holding the gift list read from the updateConfigDetais key; equality,
 * hashing and toString all go through that list.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class GetGiftsRes {

    /**
     * Being lateinit, reading giftList in equals, hashCode or toString before it is filled throws
     * UninitializedPropertyAccessException; the private setter keeps Kotlin callers from
     * reassigning it.
     */
    @Must
    @SerializedName("updateConfigDetais")
    lateinit var giftList: List<GiftInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetGiftsRes) return false
        if (giftList != other.giftList) return false
        return true
    }

    override fun hashCode(): Int {
        return giftList.hashCode()
    }

    override fun toString(): String {
        return "GetGiftsRes(giftList=$giftList)"
    }


}
