/*
 * Gson payload for one WebSocket event, carrying the user's uid, isp and country, with platform
 * defaulting to Android. @SerializedName fixes each JSON key, so renaming a property leaves the
 * payload unchanged. Only type has no default, so every caller must supply it.
 */
package net.obmebex.event

import com.lanlatix.frame.network.stat.Platform
import com.google.gson.annotations.SerializedName

data class WebSocketEvent(
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("isp")
    var isp: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("platform")
    private val platform: Int = Platform.ANDROID.platform,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("value")
    private val value: Int = 0,
    @SerializedName("errorDetail")
    private val errorDetail: String = "",
    @SerializedName("timeoutUri")
    private val timeoutUri: String = ""
)
