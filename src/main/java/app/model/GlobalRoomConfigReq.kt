/*
 * Request body for the global room configuration, serialized by Gson under the names shown.
 * Callers give only the room id and the config ids. The init block adds the app's version code,
 * platform, package name and channel, reading the version once and caching it in AppVersionHolder.
 * equals, hashCode and toString all cover the same six fields.
 */
package app.model

import app.channel.ChannelResolver
import applog.AppLog
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * The constructor is internal and takes only roomId and configs. The other four fields come from
 * app state at construction time.
 */
class GlobalRoomConfigReq internal constructor(
    roomId: Long,
    configs: List<Int>,
) {
    @SerializedName("roomId")
    private val roomId: Long

    @SerializedName("configs")
    private val configs: List<Int>

    @SerializedName("versionCode")
    private val versionCode: Int

    @SerializedName("platform")
    private val platform: String

    @SerializedName("packageName")
    private val packageName: String

    @SerializedName("channel")
    private val channel: String

    /**
     * Two requests are equal only when all six fields match, including the values captured from
     * app state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalRoomConfigReq) return false
        if (roomId != other.roomId) return false
        if (configs != other.configs) return false
        if (versionCode != other.versionCode) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false
        if (channel != other.channel) return false
        return true
    }

    /**
     * Combines the same six fields as equals by multiplying by 31 at each step, so equal requests
     * hash equally.
     */
    override fun hashCode(): Int {
        var result: Int = roomId.hashCode()
        result = 31 * result + configs.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        val result = "GlobalRoomConfigReq(roomId=$roomId, configs=$configs, versionCode=$versionCode, platform=$platform, packageName=$packageName, channel=$channel)"
        return result
    }

    init {
        // A value of 0 means the version has not been read yet. A null result or an exception
        // leaves it at 0, so the next request tries the lookup again.
        if (AppVersionHolder.versionCode == 0) {
            try {
                AppVersionHolder.versionCode = AppManager.appInstance.packageManager?.getPackageInfo(
                    AppManager.appInstance.packageName,
                    0
                )?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }

        val versionCode = AppVersionHolder.versionCode

        // The platform is "android" only while AppLog has a default logger; otherwise it is an
        // empty string.
        val platform = if (AppLog.defaultLogger != null) {
            "android"
        } else ""

        val pkgName = AppManager.appInstance.packageName

        val channel = ChannelResolver.resolveChannel()

        // Fields are assigned last, from the locals computed above.
        this.roomId = roomId
        this.configs = configs
        this.versionCode = versionCode
        this.platform = platform
        this.packageName = pkgName
        this.channel = channel
    }
}
