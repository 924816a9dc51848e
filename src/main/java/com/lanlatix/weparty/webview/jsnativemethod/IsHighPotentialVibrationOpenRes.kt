/*
 * Carries the open flag, which Gson writes under the key open.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class IsHighPotentialVibrationOpenRes(
    @SerializedName("open")
    private val open: Boolean
)
