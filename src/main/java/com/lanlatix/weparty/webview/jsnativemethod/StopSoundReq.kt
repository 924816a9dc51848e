package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * @param soundName 音频名称
 */
data class StopSoundReq(
    @SerializedName("soundName") val soundName: String? = null
)
