/*
 * Carries the channel string for an invite share link request, keyed channel.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetInviteShareLinkReq(
    @SerializedName("channel")
    val channel: String
)
