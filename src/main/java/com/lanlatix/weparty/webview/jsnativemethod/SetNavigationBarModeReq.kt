/*
 * Request body whose mode field is marked @Must and defaults to 0.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SetNavigationBarModeReq(
    @Must
    @SerializedName("mode")
    var mode: Int = 0
)
