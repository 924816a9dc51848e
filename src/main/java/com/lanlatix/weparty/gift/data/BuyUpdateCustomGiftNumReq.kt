/*
 * Gson request body that sends one resource id as resourceId.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class BuyUpdateCustomGiftNumReq(
    @SerializedName("resourceId")
    private val resourceId: Long
)
