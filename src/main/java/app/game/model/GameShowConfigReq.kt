/*
 * Request body asking the server for game show configs of the given types. It carries app identity
 * fields that are filled in by default at construction.
 */
package app.game.model

import app.channel.ChannelResolver
import applog.Logger

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * Default values are evaluated each time an instance is built. platform is "android" only when
 * Logger.defaultLogger is non-null, and an empty string otherwise.
 */
data class GameShowConfigReq(
    @SerializedName("configTypes")
    val configTypes: List<Int>,
    @SerializedName("versionCode")
    private val versionCode: Int = AppVersionHolder.versionCode,
    @SerializedName("channel")
    private val channel: String = ChannelResolver.resolveChannel(),
    @SerializedName("platform")
    private val platform: String = "android".takeIf { Logger.defaultLogger != null } ?: "",
    @SerializedName("packageName")
    private val packageName: String = AppManager.getAppContext().packageName,
    @SerializedName("roomOwnerUid")
    private val roomOwnerUid: Long? = null
)
