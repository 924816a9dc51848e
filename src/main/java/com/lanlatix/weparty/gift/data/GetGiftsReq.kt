/*
 * Gson request body sending gift versions as configVersion, empty by default.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class GetGiftsReq(
    @SerializedName("configVersion")
    private val giftVersionList: List<GiftVersion> = ArrayList()
)
