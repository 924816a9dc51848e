package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Reply mapped by Gson with one flag, isSupport, which is true unless set otherwise.
 */
data class DeeplinkSupportRes(
    @SerializedName("isSupport") val isSupport: Boolean = true
)
