/*
 * Request mapped by Gson from the page's JSON fields time and tip, where tip may be null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerReq(
    @SerializedName("time") val time: Long,
    @SerializedName("tip") val tip: String?,
)
