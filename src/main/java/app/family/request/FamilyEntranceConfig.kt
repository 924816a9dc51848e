/*
 * Decides availability from its fields: a positive maxVersion caps the app's version code, and
 * only when maxVersion is not positive does a positive levelLimit require a minimum user level.
 */
package app.family.request

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

data class FamilyEntranceConfig(
  @SerializedName("max_version")
  private var maxVersion: Long,

  @SerializedName("levelLimit")
    private var levelLimit: Long,

  @SerializedName("chatShow")
    private var chatShow: Boolean,

  @SerializedName("clubShow")
  private var clubShow: Boolean,
) {
    fun isAvailable(): Boolean {
        var satisfy = true
        // Example: with maxVersion 120 and version code 130 the result is false; with both limits
        // at zero or below, it stays true.
        if (maxVersion > 0) {
            // 版本控制
            if (AppVersionHolder.versionCode == 0) {
                // 首次获取
                try {
                    val packageManager: PackageManager? = AppManager.getAppContext().packageManager
                    val packageInfo: PackageInfo? =
                        packageManager?.getPackageInfo(AppManager.getAppContext().packageName, 0)
                    // The value is cached in AppVersionHolder, so once it is nonzero later calls
                    // skip the lookup; a failure leaves 0, which never exceeds a positive cap.
                    AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
                } catch (ex: Exception) {
                }
            }
            if (AppVersionHolder.versionCode > maxVersion) {
                satisfy = false
            }
        } else if (levelLimit > 0) {
            // 等级限制
            val selfLevel = ProfileModule.getSelfInfo()?.level ?: 0
            if (selfLevel < levelLimit) {
                satisfy = false
            }
        }
        return satisfy
    }
}
