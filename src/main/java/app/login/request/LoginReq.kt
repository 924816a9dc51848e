/*
 * Builds the Gson-mapped body of a login request. Callers pass the token, the login type, locale
 * and device values and the optional referral values. The init block fills channel, versionCode,
 * platform and packageName from app-wide sources, so two requests built from the same arguments
 * can still differ. Hand-written equals, hashCode and toString include these body fields and
 * seqId, which the data-class versions would skip.
 */
package app.login.request

import app.channel.ChannelResolver
import applog.AppLog
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

data class LoginReq(
        @SerializedName("accessToken")
        private val accessToken: String,
        @SerializedName("thirdType")
        private val thirdType: String,
        @SerializedName("country")
        private val country: String,
        @SerializedName("deviceId")
        private val deviceId: String,
        @SerializedName("newDeviceId")
        private val newDeviceId: String,
        @SerializedName("fromSimulator")
        private val fromSimulator: Boolean,
        @SerializedName("virtualApk")
        private val virtualApk:Boolean,
        @SerializedName("appsflyerId")
        private val appsflyerId: String,
        @SerializedName("lang")
        private val appLang: String,
        @SerializedName("systemLang")
        private val systemLang: String,
        @SerializedName("simMcc")
        private val simMcc:String,
        @SerializedName("inviter")
        private val inviter: String?,
        @SerializedName("shareScene")
        private val shareScene: String?,
) {
    /**
     * Neither this nor fbAccount below has a constructor parameter, so every instance built in
     * code, copy() included, holds 0 here and the empty string there.
     */
    @SerializedName("seqid")
    private val seqId: Long = 0

    @SerializedName("fbAccount")
    private val fbAccount: String = ""

    @SerializedName("channel")
    private val channel: String

    @SerializedName("versionCode")
    private val versionCode: Int

    @SerializedName("platform")
    private val platform: String

    @SerializedName("packageName")
    private val packageName: String

    /**
     * Runs on every construction, so each new request resolves channel, platform and packageName
     * again; only versionCode is cached across instances.
     */
    init {
        channel = ChannelResolver.resolveChannel()
        // Resolve the app's version code once and cache it
        if (AppVersionHolder.versionCode == 0) {
            // Zero doubles as "not yet read": if the lookup throws, the holder stays 0, so this
            // request sends 0 and the next LoginReq tries again.
            try {
                val pm = AppManager.getAppContext().packageManager
                // Flags 0 asks for this app's own package; if pm is null, pi is null too and 0 is
                // stored.
                val pi = pm?.getPackageInfo(AppManager.getAppContext().packageName, 0)
                AppVersionHolder.versionCode = pi?.versionCode ?: 0
            } catch (ignored : Exception){
            }
        }
        versionCode = AppVersionHolder.versionCode
        // The platform tag depends only on whether AppLog has a default logger: without one, the
        // field is sent as an empty string.
        platform = if (AppLog.defaultLogger == null) "" else "android"
        packageName = AppManager.getAppContext().packageName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginReq) return false
        return seqId == other.seqId &&
                accessToken == other.accessToken &&
                fbAccount == other.fbAccount &&
                thirdType == other.thirdType &&
                country == other.country &&
                deviceId == other.deviceId &&
                newDeviceId == other.newDeviceId &&
                channel == other.channel &&
                fromSimulator == other.fromSimulator &&
                virtualApk == other.virtualApk &&
                versionCode == other.versionCode &&
                platform == other.platform &&
                packageName == other.packageName &&
                appsflyerId == other.appsflyerId &&
                appLang == other.appLang &&
                systemLang == other.systemLang &&
                simMcc == other.simMcc &&
                inviter == other.inviter &&
                shareScene == other.shareScene
    }

    /**
     * Follows the same field order as equals and uses 0 for a null inviter or shareScene, so the
     * optional referral values never throw here.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + fbAccount.hashCode()
        result = 31 * result + thirdType.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + fromSimulator.hashCode()
        result = 31 * result + virtualApk.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appsflyerId.hashCode()
        result = 31 * result + appLang.hashCode()
        result = 31 * result + systemLang.hashCode()
        result = 31 * result + simMcc.hashCode()
        result = 31 * result + (inviter?.hashCode() ?: 0)
        result = 31 * result + (shareScene?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels fromSimulator as simulator and inviter as inviterUidCode, so log searches need those
     * labels rather than the property names.
     */
    override fun toString(): String {
        return "LoginReq(seqId=$seqId, accessToken=$accessToken, fbAccount=$fbAccount, thirdType=$thirdType, country=$country, deviceId=$deviceId, newDeviceId=$newDeviceId, channel=$channel, simulator=$fromSimulator, virtualApk=$virtualApk, versionCode=$versionCode, platform=$platform, packageName=$packageName, appsflyerId=$appsflyerId, appLang=$appLang, systemLang=$systemLang, simMcc=$simMcc, inviterUidCode=$inviter, shareScene=$shareScene)"
    }
}
