/*
 * Holds one deeplink string, mapped to the JSON key deeplink.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeeplinkData(
    @SerializedName("deeplink")
    val deeplink: String
)
