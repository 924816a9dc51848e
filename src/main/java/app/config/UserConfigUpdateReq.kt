/*
 * The request that updates one config value. Its defaults fill in the platform and the client
 * version, so callers usually pass only configId and configValue. The client version comes from
 * the package manager and is cached in AppVersionHolder after the first successful read.
 */
package app.config

import android.content.pm.PackageManager
import applog.AppLog
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * 更新配置信息请求
 */
data class UserConfigUpdateReq @Throws(PackageManager.NameNotFoundException::class) constructor(
        /**
         * 配置ID
         */
        @SerializedName("configId") val configId: Int,
        /**
         * 配置值
         */
        @SerializedName("configValue") val configValue: String,
        /**
         * 配置过期时间
         */
        @SerializedName("configExpireTime")
        val configExpireTime: Int = 0,
        /**
         * 操作配置的平台
         */
        @SerializedName("platform") val platform: String = if (AppLog.logger != null) "android" else "",
        /**
         * 客户端版本号, 取自应用包信息并缓存
         */
        @SerializedName("clientVersion")
        val clientVersion: Int = currentClientVersion())

/**
 * Zero in AppVersionHolder.versionCode means not yet loaded. A failed or null lookup leaves it at
 * 0, so the next request queries the package manager again.
 */
private fun currentClientVersion(): Int {
    if (AppVersionHolder.versionCode == 0) {
        try {
            AppVersionHolder.versionCode = AppManager.getAppContext().run {
                packageManager?.getPackageInfo(packageName, 0)
            }?.versionCode ?: 0
        } catch (e: Exception) {
            // 获取失败时版本号保持为 0
        }
    }
    /**
     * The call returns the cached value, or 0 if every lookup so far has failed.
     */
    return AppVersionHolder.versionCode
}
