/*
 * Gson request body for fetching room configs. The caller supplies only the room id and config
 * ids. Every other field takes its default from app state when the object is constructed, so
 * AppManager must already hold a context at that point.
 */
package app.room.model2

import app.channel.ChannelResolver
import app.platform.PlatformHolder
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigInnerReq (
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("configs") private val configs: List<Int>,
    // 版本号只读取一次并缓存，读取失败时保持 0
    @SerializedName("versionCode") private val versionCode: Int = run {
        /**
         * Zero doubles as "not read yet", so a failed read is retried on the next construction.
         */
        if (AppVersionHolder.versionCode == 0) {
            try {
                val packageManager = AppManager.getContext().packageManager
                val packageInfo = packageManager?.getPackageInfo(AppManager.getContext().packageName, 0)
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }
        AppVersionHolder.versionCode
    },
    @SerializedName("platform") private val platform: String = if (PlatformHolder.current != null) "android" else "",
    @SerializedName("packageName") private val packageName: String = AppManager.getContext().packageName,
    @SerializedName("channel") private var channel: String = ChannelResolver.resolveChannel(),
)
