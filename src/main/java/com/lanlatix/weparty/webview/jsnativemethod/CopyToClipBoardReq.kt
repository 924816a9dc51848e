/*
 * Gson-mapped request carrying the text a web page asks to copy to the clipboard.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CopyToClipBoardReq(
    @SerializedName("content") val content: String
)
