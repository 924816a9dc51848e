/*
 * Describes the JSON body of a fatal client error report, with keys fixed by @SerializedName so
 * property names can change without changing the wire format. The defaults for platform, package
 * name and client version are computed each time an instance is built, so AppManager.appContext
 * must be set before construction.
 */
package app.report

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName
import applog.Logger

data class ClientFatalErrorReq(
    @SerializedName("appName")
    var appName: String = "WeParty",
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("module")
    var module: String,
    @SerializedName("errorInfo")
    var errorInfo: String,
    @SerializedName("sid")
    var sid: Long?,
    @SerializedName("region")
    var region: String?,
    @SerializedName("country")
    var country: String?,
    @SerializedName("platform")
    var platform: String = if (Logger.defaultLogger != null) "android" else "",
    @SerializedName("packName")
    var packName: String = AppManager.appContext.packageName,
    @SerializedName("clientVersion")
    var clientVersion: String = loadVersionCode().toString()
)

// Looks the version code up once and caches it; it stays 0 when the lookup fails.
private fun loadVersionCode(): Int {
    /**
     * Zero also means not yet loaded, so a lookup that fails is tried again on the next call.
     */
    if (AppVersionHolder.versionCode == 0) {
        try {
            val packageInfo = AppManager.appContext.packageManager
                ?.getPackageInfo(AppManager.appContext.packageName, 0)
            AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
        } catch (e: Exception) {
        }
    }
    return AppVersionHolder.versionCode
}
