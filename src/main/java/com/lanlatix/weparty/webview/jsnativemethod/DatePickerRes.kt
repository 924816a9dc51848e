/*
 * Gson response body for a date picker call; success defaults to true when not set.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerRes(
    @SerializedName("success") val success: Boolean = true
)
