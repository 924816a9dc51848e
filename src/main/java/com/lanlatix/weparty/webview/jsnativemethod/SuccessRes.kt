package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Plain acknowledgement sent to the page when a call was accepted (the result itself may follow
 * later as a native message).
 */
data class SuccessRes(
    @SerializedName("success")
    val success: Boolean = true
)
