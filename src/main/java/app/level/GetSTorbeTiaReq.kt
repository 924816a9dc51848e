/*
 * Builds a request body serialized by Gson. Each default is computed when the object is
 * constructed, so every instance gets a fresh sequence id and a version read at that moment.
 */
package app.level

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName
import applog.AppLog

data class GetSTorbeTiaReq(
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),

    @SerializedName("clientVersion")
    val clientVersion: Int = run {
        /**
         * Zero means no version is cached, so the package manager is queried and its answer stored
         * for later requests.
         */
        if (AppVersionHolder.versionCode == 0) {
            // Fall back to the package manager when no version code is cached yet
            try {
                AppVersionHolder.versionCode =
                    AppManager
                        .appContext.packageManager
                        ?.getPackageInfo(AppManager.appContext.packageName, 0)?.versionCode ?: 0
            } catch (e: Exception) {

            }
        }
        AppVersionHolder.versionCode
    },

    @SerializedName("platform")
    val platform: String = if (AppLog.defaultLogger != null) "android" else ""
)
