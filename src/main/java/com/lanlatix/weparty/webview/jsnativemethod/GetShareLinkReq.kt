/*
 * Gson model of a share-link request from the web page. source and minVersion are required. The
 * other strings may be absent, and the JSON key text maps to desc.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

@Keep
internal data class GetShareLinkReq(
    @SerializedName("source")
    val source: String,
    @SerializedName("deeplink")
    @GsonNullable
    val deeplink: String?,
    @SerializedName("link")
    @GsonNullable
    val link: String?,
    @SerializedName("title")
    @GsonNullable
    val title: String?,
    @SerializedName("text")
    @GsonNullable
    val desc: String?,
    @SerializedName("img")
    @GsonNullable
    val img: String?,
    @SerializedName("minVersion")
    val minVersion: Int,
)
