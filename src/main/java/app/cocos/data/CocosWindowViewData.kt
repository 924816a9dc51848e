/*
 * Bundles the settings, session, device and app details that a Cocos game window receives into one
 * data class, whose fields keep their JSON names through SerializedName. The public constructor
 * takes window and session values from the caller and fills in everything else when the object is
 * built: channel, country, device, network, attribution and version details. Country and version
 * code come from two companion helpers that fall back through several sources and store what they
 * find in shared holders, so that later builds can reuse those values.
 */
package app.cocos.data

import android.os.Build
import android.telephony.TelephonyManager
import app.channel.ChannelResolver
import app.config4.ConfigHolder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.getNetworkOperator as fetchNetworkOperator
import com.lanlatix.frame.util.networkType as fetchNetworkType
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.weparty.App
import com.lanlatix.weparty.cocosgame.data.CocosViewSize
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Cocos window view data.
 * @param soundOpen is sound enable
 * @param vibrateOpen is vibrator enable
 */
data class CocosWindowViewData private constructor(
    @SerializedName("sound_open") val soundOpen: Boolean,
    @SerializedName("vibrate_open") val vibrateOpen: Boolean,
    @SerializedName("lang_code") val langCode: String,
    @SerializedName("view_size") val viewSize: CocosViewSize,
    @SerializedName("safe_area") val safeArea: CocosWindowSafeArea,
    @SerializedName("token") val token: String,
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("uid") val uid: Long,
    @SerializedName("room_id") val roomId: Long,
    @SerializedName("scheme_host") val schemeHost: String,
     @SerializedName("ws_url") val wsUrl: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("region") val region: String?,
    //客户端是否可以展示排行榜
    @SerializedName("rank_enable") val rankEnable: Boolean = true,
    //Cocos日志上报地址
    @SerializedName("report_url") val reportUrl: String = "https://log-upload.example/api/log",
    @SerializedName("app") val app: String = "0",
    @SerializedName("app_channel") val appChannel: String,
    @SerializedName("background") val background: Int,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("network_available") val networkAvailable: Boolean,
    @SerializedName("network_operator") val networkOperator: String,
    @SerializedName("network_type") val networkType: String,
    @SerializedName("organic_install") val organicInstall: Boolean,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("api_level") val apiLevel: Int,
    @SerializedName("platform") val platform: String,
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("package_name") val packageName: String
) {
    // These helpers are private and are called only from the public constructor.
    private companion object {
        /**
         * Preference order is the profile's country, then the stored ConfigHolder value, then the
         * network operator or SIM, then the language manager. A profile country is returned
         * without writing anything to ConfigHolder.
         */
        fun resolveCountryCode(): String = ProfileModule.getSelfInfo()?.country ?: run {
            val country = ConfigHolder.country
            if (country.isNullOrEmpty()) {
                // This stays null when no TelephonyManager is available or the SIM reports no
                // country.
                val loginCountry =
                    // Network operator 338050 is treated as country HT
                    if ("338050" == fetchNetworkOperator()) {
                        "HT"
                    } else {
                        try {
                            // If the service lookup or the cast throws, the result is null, so the
                            // chain falls through to the language manager.
                            val tm = AppManager.getSystemService("phone") as TelephonyManager?
                            tm?.simCountryIso?.uppercase(Locale.US)
                        } catch (e: Exception) {
                            null
                        }
                    }
                // The value is stored even when it is null or empty, and the next branch then
                // replaces it. For example, a SIM ISO of "us" is stored and returned as "US".
                ConfigHolder.country = loginCountry
                if (loginCountry.isNullOrEmpty()) {
                    // This is the last fallback; its value is both cached in ConfigHolder and
                    // returned.
                    App.instance.languageManager.countryCode.also {
                        ConfigHolder.country = it
                    }
                } else {
                    loginCountry
                }
            } else {
                country
            }
        }

        // Reads the version code from the package info once and caches it
        @Suppress("DEPRECATION")
        fun resolveVersionCode(): Int {
            // Zero means the version code has not been read yet. A failed read leaves it at zero,
            // so the next call tries again.
            if (AppVersionHolder.versionCode == 0) {
                try {
                    val packageManager = AppManager.getContext().packageManager
                    val packageInfo = packageManager?.getPackageInfo(AppManager.getContext().packageName, 0)
                    // This uses the deprecated int versionCode field, hence the Suppress
                    // annotation; if package info is missing, 0 is stored.
                    AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
                } catch (e: Exception) {
                    // the cached value stays unchanged
                }
            }
            return AppVersionHolder.versionCode
        }
    }

    // Fills scheme_host from Router.resolveUrl(""), fixes app_name, and takes region from the
    // profile, which is null when there is no self info. rank_enable, report_url and app keep
    // their defaults. organicInstall is true when AttributionModule is disabled. versionName is
    // read from the holder after resolveVersionCode runs.
    constructor(soundOpen: Boolean, vibrateOpen: Boolean, langCode: String, viewSize: CocosViewSize, safeArea: CocosWindowSafeArea, token: String, baseUrl: String, uid: Long, roomId: Long, wsUrl: String, background: Int) : this(
        soundOpen, vibrateOpen, langCode, viewSize, safeArea, token, baseUrl, uid, roomId,
        Router.resolveUrl(""), wsUrl, "weparty", ProfileModule.getSelfInfo()?.region, appChannel = ChannelResolver.resolveChannel(), background = background,
        countryCode = resolveCountryCode(),
        deviceId = App.instance.deviceIdService.getDeviceId(),
        deviceName = Build.MODEL,
        networkAvailable = isNetworkAvailable(),
        networkOperator = fetchNetworkOperator(),
        networkType = fetchNetworkType(),
        organicInstall = !AttributionModule.isEnabled(),
        osVersion = Build.VERSION.RELEASE,
        apiLevel = Build.VERSION.SDK_INT,
        platform = "android",
        versionCode = resolveVersionCode(),
        versionName = AppVersionHolder.versionName,
        packageName = AppManager.getContext().packageName
    )
}
