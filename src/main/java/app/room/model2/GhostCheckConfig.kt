/*
 * Reads an optional minimum version code from google_min_version and checks the installed app's
 * version code against it, caching that code in AppVersionHolder.
 */
package app.room.model2

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GhostCheckConfig {
  @GsonNullable
  @SerializedName("google_min_version") private var googleMinVersion: Long? = null

  fun isGoogleMinVersionMet(): Boolean {
    // With no minimum configured the result is false, and no version lookup happens.
    val minVersion = this.googleMinVersion ?: return false
    // The installed version code is looked up once and cached
    if (AppVersionHolder.versionCode == 0) {
      AppVersionHolder.versionCode = try {
        @Suppress("DEPRECATION")
        val packageInfo =
            AppManager.appInstance.packageManager?.getPackageInfo(AppManager.appInstance.packageName,
                0)
        packageInfo?.versionCode ?: 0
      } catch (e: Exception) {
        0
      }
    }
    // An installed code of 120 against a minimum of 118 gives true; a code still at 0 fails any
    // positive minimum.
    return AppVersionHolder.versionCode >= minVersion
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GhostCheckConfig) return false
    if (googleMinVersion != other.googleMinVersion) return false
    return true
  }

  override fun hashCode(): Int {
    return googleMinVersion?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "GhostCheckConfig(googleMinVersion=$googleMinVersion)"
  }
}
