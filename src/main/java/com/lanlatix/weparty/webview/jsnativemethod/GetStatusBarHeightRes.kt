package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Reply mapped by Gson that carries one integer under the JSON key height.
 */
data class GetStatusBarHeightRes(
    @SerializedName("height") val height: Int
)
