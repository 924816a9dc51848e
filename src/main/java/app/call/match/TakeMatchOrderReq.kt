/*
 * Gson request body for taking a match order. Platform and client version fill themselves in by
 * default. The version comes from AppVersionHolder, or from package info if the cached value is 0.
 */
package app.call.match

import android.content.pm.PackageManager
import applog.AppLog
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * 接单
 */
data class TakeMatchOrderReq @Throws(PackageManager.NameNotFoundException::class) constructor(
        @SerializedName("matchOrderId")
        private val orderId: String,
        @SerializedName("takeOrderUserType")
        private val userType: Int,
        @SerializedName("platform")
        private val platform: String = if (AppLog.defaultLogger != null) "android" else "",
        @SerializedName("clientVersion")
        private val clientVersion: Int = if (AppVersionHolder.versionCode != 0) AppVersionHolder.versionCode else try {
            /**
             * On a cache miss this reads versionCode from the app's package info and stores it.
             * Later requests skip this lookup unless the stored value is still 0.
             */
            val app = AppManager.appInstance
            (app.packageManager?.let {
                it.getPackageInfo(app.packageName, 0)
            }?.versionCode ?: 0).also { AppVersionHolder.versionCode = it }
        } catch (ignore: Exception) {
            // Any exception during the lookup yields 0 instead of failing construction.
            0
        }
)
