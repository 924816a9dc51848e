/*
 * Wraps a share link string that Gson maps to the key shareLink.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetShareLinkRes(@SerializedName("shareLink") private val shareLink: String)
