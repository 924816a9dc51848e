/*
 * Gson request model whose "type" string GoFeedbackHandler parses as an integer.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GoFeedbackReq(
    @SerializedName("type")
    var type: String,
)
