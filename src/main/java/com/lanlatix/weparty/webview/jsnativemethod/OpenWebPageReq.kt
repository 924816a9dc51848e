/*
 * Request body naming the URL to open, read from the url key.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class OpenWebPageReq(
    @SerializedName("url")
    var url: String
)
