/*
 * Builds the request body for fetching emotions. The caller supplies the known resource versions,
 * the language code and the customEmotionOnly flag. Defaults fill in the version code, channel,
 * platform and package name from app state each time an object is constructed.
 */
package emotion

import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName
import env.AppEnv

data class GetEmotionsReq(
    @SerializedName("configVersion") val emotionVersionList: List<EmotionVersion>,
    @SerializedName("languageCode") val languageCode: String,
    // The version code is cached and only read from the package manager while it is still 0.
    @SerializedName("versionCode") val versionCode: Int = run {
        if (AppVersionHolder.versionCode == 0) {
            try {
                val packageManager = AppManager.getApplication().packageManager
                val packageInfo = packageManager?.getPackageInfo(AppManager.getApplication().packageName, 0)
                // A missing package manager or package info stores 0, so the lookup runs again on
                // the next construction. An exception is swallowed and leaves the cached value as
                // it was.
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }
        AppVersionHolder.versionCode
    },
    @SerializedName("channel") val channel: String = ChannelResolver.resolveChannel(),
    @SerializedName("platform") val platform: String = if (AppEnv.instance != null) "android" else "",
    @SerializedName("packageName") val packageName: String = AppManager.getApplication().packageName,
    @SerializedName("customEmotionOnly") val customEmotionOnly: Boolean,
)
