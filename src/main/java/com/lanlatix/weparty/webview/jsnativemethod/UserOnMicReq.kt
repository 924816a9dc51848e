/*
 * Request holding a set of Long ids read from the uidSet key.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class UserOnMicReq(
    @SerializedName("uidSet") var uidSet: Set<Long>
)
