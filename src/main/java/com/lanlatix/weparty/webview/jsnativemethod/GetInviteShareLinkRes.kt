/*
 * Gson response body holding the invite share link returned to the page.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetInviteShareLinkRes(
    @SerializedName("link") val link: String
)
