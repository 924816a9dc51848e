/*
 * Holds per-request options read by Gson. isCore defaults to false, and timeout is null when none
 * is given.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RequestConfig(
    @SerializedName("isCore")
    val isCore: Boolean = false,   // 是否必须请求成功
    @SerializedName("timeout")
    val timeout: Long? = null, // 请求超时时间
)
