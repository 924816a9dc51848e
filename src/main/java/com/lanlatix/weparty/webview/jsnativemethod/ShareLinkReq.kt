/*
 * Describes a link to share: channel, source and minVersion are required, plus five GsonNullable
 * fields for deeplink, link, title, description and image.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ShareLinkReq(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("source")
    val source: String,
    @GsonNullable
    @SerializedName("deeplink")
    val deeplink: String?,
    @GsonNullable
    @SerializedName("link")
    val link: String?,
    @GsonNullable
    @SerializedName("title")
    val title: String?,
    @GsonNullable
    @SerializedName("text")
    val desc: String?, //分享描述
    @GsonNullable
    @SerializedName("img")
    val img: String?,
    @SerializedName("minVersion")
    val minVersion: Int
)
