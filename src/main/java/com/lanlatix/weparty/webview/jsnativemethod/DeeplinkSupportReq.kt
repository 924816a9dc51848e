package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Request mapped by Gson that holds the non-nullable path the page asks about.
 */
data class DeeplinkSupportReq(
    @SerializedName("path") val path: String
)
