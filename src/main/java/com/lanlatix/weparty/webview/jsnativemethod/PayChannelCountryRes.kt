/*
 * Gson response model carrying the selected pay channel country string.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PayChannelCountryRes(
    @SerializedName("selectedPayChannelCountry")
    val selectedPayChannelCountry: String,
)
