/*
 * Wraps one integer that Gson serializes under the key requestType.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class CommonActivityRewardInfoReq(
    @SerializedName("requestType")
    val requestType: Int
)
