/*
 * Gson model of the request carrying a single open flag.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwitchHighPotentialVibrationReq(
    @SerializedName("open") @get:Keep
    val open: Boolean
)
