/*
 * Gson request describing a network call from the page (method, path, body string, headers,
 * config); every field is nullable, so each may be missing.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class NetworkRequestReq(
    @SerializedName("method") val method: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("headers") val headers: Map<String, String>?,
    @SerializedName("config") val config: RequestConfig?
)
