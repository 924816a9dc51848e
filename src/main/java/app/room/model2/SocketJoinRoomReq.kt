/*
 * Builds the socket join-room body; its defaults fill in the app's version code, platform and
 * package name when the object is constructed. The version code is cached in AppVersionHolder, so
 * the package manager is queried only while that cache holds 0.
 */
package app.room.model2

import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * room的socket请求体
 */
data class SocketJoinRoomReq(
  @SerializedName("roomId")
  private val roomId: Long,
  @SerializedName("password")
  private val password: String?,
  @SerializedName("reconnectJoinRoom")
  private val reconnectJoinRoom: Boolean = false,
  @SerializedName("versionCode")
  private val versionCode: Int = sGetAppVersionCode(),
  @SerializedName("platform")
  private val platform: String = sGetPlatform(),
  @SerializedName("packageName")
  private val packageName: String = sGetPackageName(),
  @SerializedName("breakInvisibleJoin")
  private val breakInvisibleJoin: Boolean? = null
)

// Cached in AppVersionHolder; read from the package manager while still 0
private fun sGetAppVersionCode(): Int {
  /**
   * A failed or null lookup leaves 0, so the next request tries the query again.
   */
  if (AppVersionHolder.versionCode == 0) {
    try {
      val packageManager = AppManager.app.packageManager
      val packageInfo = if (packageManager != null) {
        packageManager.getPackageInfo(AppManager.app.packageName, 0)
      } else {
        null
      }
      AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
    } catch (e: Exception) {
      // version code stays 0
    }
  }
  return AppVersionHolder.versionCode
}

/**
 * The platform is android only once a default logger exists; otherwise it is empty.
 */
private fun sGetPlatform(): String = if (Logger.defaultLogger != null) "android" else ""

private fun sGetPackageName(): String = AppManager.app.packageName
