/*
 * Builds the request body for a first-open event, combining caller-supplied identifiers and
 * ad-campaign details with app, locale and device facts read at construction time. Each property
 * carries a Gson @SerializedName, so its JSON key is fixed even if the Kotlin name is renamed. The
 * init block is the only place values are set; nothing changes after construction. equals,
 * hashCode and toString all cover the same full set of properties, so the class behaves like a
 * data class with private fields.
 */
package firstopen

import android.content.pm.PackageInfo
import android.os.Build
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.google.gson.annotations.SerializedName

/**
 * The constructor parameters are plain parameters rather than properties, so each one is copied
 * into its matching private field in init. Construction reads AppManager's context,
 * AppVersionHolder and App.instance, so all three must be available before a request is built.
 */
class FirstOpenRequest(
    cosTime: Long,
    gaid: String,
    gclid: String,
    deviceId: String,
    uid: Long,
    systemLang: String,
    simMcc: String,
    adChannel: String,
    campaignId: String,
    campaignName: String,
    adId: String,
    adGroupId: String,
    adGroupName: String,
    campaignGroupId: String,
    campaignGroupName: String,
    accountId: String,
    adObjectiveName: String,
) {

    @SerializedName("cosTime") private val cosTime: Long

    @SerializedName("gaid") private val gaid: String

    @SerializedName("gclid") private val gclid: String

    @SerializedName("deviceId") private val deviceId: String

    @SerializedName("uid") private val uid: Long

    /**
     * Always 0; the constructor has no parameter for it.
     */
    @SerializedName("lat") private val lat: Int

    @SerializedName("systemLang") private val systemLang: String

    @SerializedName("simMcc") private val simMcc: String

    @SerializedName("platform") private val platform: String

    @SerializedName("packageName") private val packageName: String

    @SerializedName("versionName") private val versionName: String

    @SerializedName("versionCode") private val versionCode: Int

    @SerializedName("locale") private val locale: String

    @SerializedName("appVersion") private val appVersion: String

    @SerializedName("sdkVersion") private val sdkVersion: String

    @SerializedName("osVersion") private val osVersion: String

    @SerializedName("osAndVersion") private val osAndVersion: String

    @SerializedName("build") private val build: String

    @SerializedName("device") private val device: String

    @SerializedName("adChannel") private val adChannel: String

    @SerializedName("campaignId") private val campaignId: String

    @SerializedName("campaignName") private val campaignName: String

    @SerializedName("adId") private val adId: String

    /**
     * The JSON key is spelled "adgroupId" with a lowercase g, unlike the property name; the same
     * goes for "adgroupName" below. Any server-side matching depends on the key, not the property.
     */
    @SerializedName("adgroupId") private val adGroupId: String

    @SerializedName("adgroupName") private val adGroupName: String

    @SerializedName("campaignGroupId") private val campaignGroupId: String

    @SerializedName("campaignGroupName") private val campaignGroupName: String

    @SerializedName("accountId") private val accountId: String

    @SerializedName("adObjectiveName") private val adObjectiveName: String

    init {
        val appInstance = AppManager.appInstance
        val context = AppManager.getContext()
        // This local shadows the packageName property, so the assignment below stores the running
        // app's package name; there is no constructor parameter for it.
        val packageName = context.packageName
        this.cosTime = cosTime
        this.gaid = gaid
        this.gclid = gclid
        this.deviceId = deviceId
        this.uid = uid
        this.lat = 0
        this.systemLang = systemLang
        this.simMcc = simMcc
        platform = "android"
        this.packageName = packageName
        this.versionName = AppVersionHolder.versionName
        // Look up and cache the version code on first use
        if (AppVersionHolder.versionCode == 0) {
            try {
                val packageManager = AppManager.getContext().packageManager
                val packageInfo: PackageInfo? =
                    packageManager?.getPackageInfo(AppManager.getContext().packageName, 0)
                AppVersionHolder.versionCode = packageInfo?.versionCode ?: 0
            } catch (e: Exception) {
            }
        }
        this.versionCode = AppVersionHolder.versionCode
        // The locale comes from the app's language manager, not from the systemLang argument, so
        // the two may differ.
        this.locale = App.instance.languageManager.languageCode
        // appVersion and sdkVersion both carry the same versionName as the versionName field.
        this.appVersion = AppVersionHolder.versionName
        this.sdkVersion = AppVersionHolder.versionName
        this.osVersion = Build.VERSION.RELEASE
        // Prefixes the release string, for example RELEASE "13" gives "Android 13"; build likewise
        // becomes "Build/" followed by Build.ID.
        this.osAndVersion = "Android ${Build.VERSION.RELEASE}"
        this.build = "Build/${Build.ID}"
        this.device = Build.MODEL
        this.adChannel = adChannel
        this.campaignId = campaignId
        this.campaignName = campaignName
        this.adId = adId
        this.adGroupId = adGroupId
        this.adGroupName = adGroupName
        this.campaignGroupId = campaignGroupId
        this.campaignGroupName = campaignGroupName
        this.accountId = accountId
        this.adObjectiveName = adObjectiveName
    }

    /**
     * Compares every property, including the derived device and version fields. Two requests built
     * from the same arguments on different devices or app versions are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstOpenRequest) return false

        if (cosTime != other.cosTime) return false
        if (gaid != other.gaid) return false
        if (gclid != other.gclid) return false
        if (deviceId != other.deviceId) return false
        if (uid != other.uid) return false
        if (lat != other.lat) return false
        if (systemLang != other.systemLang) return false
        if (simMcc != other.simMcc) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false
        if (versionName != other.versionName) return false
        if (versionCode != other.versionCode) return false
        if (locale != other.locale) return false
        if (appVersion != other.appVersion) return false
        if (sdkVersion != other.sdkVersion) return false
        if (osVersion != other.osVersion) return false
        if (osAndVersion != other.osAndVersion) return false
        if (build != other.build) return false
        if (device != other.device) return false
        if (adChannel != other.adChannel) return false
        if (campaignId != other.campaignId) return false
        if (campaignName != other.campaignName) return false
        if (adId != other.adId) return false
        if (adGroupId != other.adGroupId) return false
        if (adGroupName != other.adGroupName) return false
        if (campaignGroupId != other.campaignGroupId) return false
        if (campaignGroupName != other.campaignGroupName) return false
        if (accountId != other.accountId) return false
        if (adObjectiveName != other.adObjectiveName) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over the same properties equals checks, keeping the two
     * consistent; Int overflow simply wraps. versionCode is added as-is because an Int's hash is
     * its own value. Example: with cosTime = 5 the start value is 5, and after gaid = "" (hash 0)
     * it becomes 155.
     */
    override fun hashCode(): Int {
        var result = cosTime.hashCode()
        result = 31 * result + gaid.hashCode()
        result = 31 * result + gclid.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + systemLang.hashCode()
        result = 31 * result + simMcc.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + locale.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + osAndVersion.hashCode()
        result = 31 * result + build.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + adChannel.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + adGroupId.hashCode()
        result = 31 * result + adGroupName.hashCode()
        result = 31 * result + campaignGroupId.hashCode()
        result = 31 * result + campaignGroupName.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + adObjectiveName.hashCode()
        return result
    }

    /**
     * Prints every property value, including gaid, gclid, deviceId and uid, under the label
     * "FirstOpenReq".
     */
    override fun toString(): String {
        return "FirstOpenReq(cosTime=$cosTime, gaid=$gaid, gclid=$gclid, deviceId=$deviceId, uid=$uid, lat=$lat, systemLang=$systemLang, simMcc=$simMcc, platform=$platform, packageName=$packageName, versionName=$versionName, versionCode=$versionCode, locale=$locale, appVersion=$appVersion, sdkVersion=$sdkVersion, osVersion=$osVersion, osAndVersion=$osAndVersion, build=$build, device=$device, adChannel=$adChannel, campaignId=$campaignId, campaignName=$campaignName, adId=$adId, adGroupId=$adGroupId, adGroupName=$adGroupName, campaignGroupId=$campaignGroupId, campaignGroupName=$campaignGroupName, accountId=$accountId, adObjectiveName=$adObjectiveName)"
    }

}
