/*
 * Gson response model with one Boolean flag under "isHardwareAccelerated".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetWebViewConfigRes(
    @SerializedName("isHardwareAccelerated")
    val isHardwareAccelerated: Boolean,
)
