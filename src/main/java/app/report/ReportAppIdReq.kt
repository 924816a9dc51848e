/*
 * Describes the JSON body that reports install attribution and device identifiers: ad ids,
 * campaign and cost data, install times and locale hints. Almost every field is nullable with a
 * null default, so callers set only what they know. Platform, package name, version code and
 * device model get defaults computed at each construction. The version code comes from a
 * file-private helper that uses the same AppVersionHolder cache as the fatal-error request, so
 * whichever helper runs first fills the cache for both.
 */
package app.report

import android.os.Build
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * Some properties differ from their JSON keys (gaId is sent as afAdvertisingId, campaignId as
 * newCampaignId, adSet as adset), so match server fields by the annotation value; platform stays
 * android unless a caller passes another value.
 */
data class ReportAppIdReq(
    @SerializedName("appInstanceId")
    val appInstanceId: String? = null,
    @SerializedName("appsflyerId")
    val appsflyerId: String? = null,
    @SerializedName("uid")
    val uid: Long? = null,
    @SerializedName("afAdvertisingId")
    val gaId: String? = null,
    @SerializedName("idfa")
    val idfa: String? = null,
    @SerializedName("idfv")
    val idfv: String? = null,
    @SerializedName("mediaSource")
    val mediaSource: String? = null,
    @SerializedName("campaignName")
    val campaignName: String? = null,
    @SerializedName("newCampaignId")
    val campaignId: String? = null,
    @SerializedName("adset")
    val adSet: String? = null,
    @SerializedName("adsetId")
    val adSetId: String? = null,
    @SerializedName("tracker")
    val tracker: String? = null,
    @SerializedName("userDeviceId")
    val userDeviceId: String? = null,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("organicInstall")
    val organicInstall: Int? = null,
    @SerializedName("installTime")
    val installTime: String? = null,
    @SerializedName("installTimeFromGpReferrer")
    val installTimeFromGpReferrer: Long? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("costCurrency")
    val costCurrency: String? = null,
    @SerializedName("costModel")
    val costModel: String? = null,
    @SerializedName("costValue")
    val costValue: String? = null,
    @SerializedName("packageName")
    val packageName: String = AppManager.appContext.packageName,
    @SerializedName("versionCode")
    val versionCode: Int = loadVersionCode(),
    @SerializedName("systemLang")
    val systemLang: String? = null,
    @SerializedName("simMcc")
    val simMcc: String? = null,
    @SerializedName("device")
    val device: String = Build.MODEL
)

// Looks the version code up once and caches it; it stays 0 when the lookup fails.
private fun loadVersionCode(): Int {
    // Zero is also the not-loaded marker, so after a failed lookup each later call tries again.
    if (AppVersionHolder.versionCode == 0) {
        try {
            val context = AppManager.appContext
            val packageInfo = context.packageManager?.getPackageInfo(AppManager.appContext.packageName, 0)
            AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
        } catch (e: Exception) {
        }
    }
    return AppVersionHolder.versionCode
}
