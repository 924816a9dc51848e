/*
 * Sound request with name, type and loop, which default to null, 0 and 0 when omitted in Kotlin.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PlaySoundReq(
    @SerializedName("soundName")
    val soundName: String? = null,
    @SerializedName("soundType")
    val soundType: Int = 0,
    @SerializedName("loop")
    val loop: Int = 0
)
