/*
 * Builds the email-code login request: the caller supplies the account, code, login type, device
 * ids, environment flags and appsflyerId, and construction adds channel, version code, platform
 * and package name from app-wide helpers. Property initializers and the init block run in
 * declaration order, so channel is resolved before init fills the remaining fields. The version
 * code is cached in AppVersionHolder so later instances skip the package lookup. AppManager's app
 * context must be available before any instance is created. Equality and hashing cover every
 * serialized field.
 */
package app.login.request

import applog.AppLog
import app.channel.ChannelResolver
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

class EmailCodeLoginReq(
    @SerializedName("mailAccount")
    private val mailAccount: String,
    @SerializedName("mailVerifyCode")
    private val mailCode: String,
    @SerializedName("thirdType")
    private val thirdType: String,
    @SerializedName("deviceId")
    private val deviceId: String,
    @SerializedName("newDeviceId")
    private val newDeviceId: String,
    @SerializedName("fromSimulator")
    private val fromSimulator: Boolean,
    @SerializedName("virtualApk")
    private val virtualApk: Boolean,
    @SerializedName("appsflyerId")
    private val appsflyerId: String
) {
    /**
     * Evaluated once per instance, before the init block runs.
     */
    @SerializedName("channel")
    private val channel = ChannelResolver.resolveChannel()

    /**
     * Copied in init from the shared cache; holds 0 when the package info could not be read.
     */
    @SerializedName("versionCode")
    private val versionCode: Int

    @SerializedName("platform")
    private val platform: String

    @SerializedName("packageName")
    private val packageName: String

    /**
     * Nothing in this class assigns it, so it stays null after construction.
     */
    @SerializedName("friendShareCode")
    private val friendShareCode: String? = null

    init {
        // Resolve and cache the app's version code on first use
        if (AppVersionHolder.versionCode == 0) {
            // Any exception from the package lookup yields null instead of failing construction.
            val info = try {
                val paManager = AppManager.getAppContext().packageManager
                paManager?.getPackageInfo(AppManager.getAppContext().packageName, 0)
            } catch (e: java.lang.Exception) {
                null
            }
            // A null info falls back to 0; since 0 also means "not cached yet", a failed lookup is
            // tried again on the next construction.
            val version = info?.versionCode ?: 0
            AppVersionHolder.versionCode = version
        }
        this.versionCode = AppVersionHolder.versionCode
        // The platform value depends only on whether AppLog.defaultLogger is set: "android" when
        // it is, an empty string otherwise.
        this.platform = if (AppLog.defaultLogger != null) "android" else ""
        this.packageName = AppManager.getAppContext().packageName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCodeLoginReq) return false
        // Equal only when every serialized field matches, including the values gathered during
        // construction.
        return mailAccount == other.mailAccount &&
            mailCode == other.mailCode &&
            thirdType == other.thirdType &&
            deviceId == other.deviceId &&
            newDeviceId == other.newDeviceId &&
            channel == other.channel &&
            fromSimulator == other.fromSimulator &&
            virtualApk == other.virtualApk &&
            versionCode == other.versionCode &&
            platform == other.platform &&
            packageName == other.packageName &&
            appsflyerId == other.appsflyerId &&
            friendShareCode == other.friendShareCode
    }

    override fun hashCode(): Int {
        var result = mailAccount.hashCode()
        result = 31 * result + mailCode.hashCode()
        result = 31 * result + thirdType.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + fromSimulator.hashCode()
        result = 31 * result + virtualApk.hashCode()
        // versionCode is already an Int, so it is added directly instead of through hashCode.
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appsflyerId.hashCode()
        // A null friendShareCode contributes 0, consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (friendShareCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmailCodeLoginReq(mailAccount=$mailAccount, mailCode=$mailCode, thirdType=$thirdType, deviceId=$deviceId, newDeviceId=$newDeviceId, channel=$channel, simulator=$fromSimulator, virtualApk=$virtualApk, versionCode=$versionCode, platform=$platform, packageName=$packageName, appsflyerId=$appsflyerId, friendShareCode=$friendShareCode)"
    }
}
