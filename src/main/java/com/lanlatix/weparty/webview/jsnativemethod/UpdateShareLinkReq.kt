/*
 * Gson request model pairing a share channel name with its link.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class UpdateShareLinkReq(
    @SerializedName("channel")
    var channel: String,
    @SerializedName("link")
    var link: String
)
