package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Request mapped by Gson with an integer scene and an optional, nullable tip string.
 */
data class SearchUsesReq(
    @SerializedName("scene") val scene: Int,
    @SerializedName("tip") val tip: String?
)
