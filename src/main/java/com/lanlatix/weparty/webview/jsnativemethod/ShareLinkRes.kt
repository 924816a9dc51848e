/*
 * Wraps one share link string, serialized under the key shareLink.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ShareLinkRes(
    @SerializedName("shareLink")
    val shareLink: String
)
