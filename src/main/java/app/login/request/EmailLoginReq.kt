/*
 * Builds the Gson body for an email login. Six caller strings and two flags are copied into
 * annotated fields, while channel, versionCode, platform and packageName are read from app-wide
 * holders when the object is created. equals, hashCode and toString cover all thirteen fields.
 */
package app.login.request

import app.channel.ChannelResolver
import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

/**
 * AppManager.appContext must hold a context before an instance is built, since packageName is read
 * from it during construction.
 */
class EmailLoginReq(
    mailAccount: String,
    mailPassword: String,
    thirdType: String,
    deviceId: String,
    newDeviceId: String,
    simulator: Boolean,
    virtualApk: Boolean,
    appsflyerId: String
) {

    @SerializedName("mailAccount")
    val mailAccount: String = mailAccount

    @SerializedName("mailPassword")
    val mailPassword: String = mailPassword

    @SerializedName("thirdType")
    val thirdType: String = thirdType

    @SerializedName("deviceId")
    val deviceId: String = deviceId

    @SerializedName("newDeviceId")
    val newDeviceId: String = newDeviceId

    @SerializedName("channel")
    val channel: String = ChannelResolver.resolveChannel()

    /**
     * The Kotlin name is simulator but the JSON key is fromSimulator.
     */
    @SerializedName("fromSimulator")
    val simulator: Boolean = simulator

    @SerializedName("virtualApk")
    val virtualApk: Boolean = virtualApk

    @SerializedName("versionCode")
    val versionCode: Int = AppVersionHolder.versionCode

    /**
     * Yields "android" only when Logger.defaultLogger is non-null, otherwise an empty string.
     */
    @SerializedName("platform")
    val platform: String = if (Logger.defaultLogger != null) "android" else ""

    @SerializedName("packageName")
    val packageName: String = AppManager.appContext.packageName

    @SerializedName("appsflyerId")
    val appsflyerId: String = appsflyerId

    /**
     * No constructor parameter sets this, so it stays null, and Gson omits nulls by default.
     */
    @SerializedName("friendShareCode")
    val friendShareCode: String? = null

    /**
     * Compares all thirteen fields, including the derived ones, so two requests built from the
     * same arguments can differ if ChannelResolver or the version and app holders return other
     * values in between.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailLoginReq) return false
        return mailAccount == other.mailAccount &&
            mailPassword == other.mailPassword &&
            thirdType == other.thirdType &&
            deviceId == other.deviceId &&
            newDeviceId == other.newDeviceId &&
            channel == other.channel &&
            simulator == other.simulator &&
            virtualApk == other.virtualApk &&
            versionCode == other.versionCode &&
            platform == other.platform &&
            packageName == other.packageName &&
            appsflyerId == other.appsflyerId &&
            friendShareCode == other.friendShareCode
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step, in the same order as
     * equals.
     */
    override fun hashCode(): Int {
        var result = mailAccount.hashCode()
        result = 31 * result + mailPassword.hashCode()
        result = 31 * result + thirdType.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + simulator.hashCode()
        result = 31 * result + virtualApk.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appsflyerId.hashCode()
        // A null friendShareCode contributes 0.
        result = 31 * result + (friendShareCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field in declaration order, using the Kotlin name simulator rather than the JSON
     * key.
     */
    override fun toString(): String {
        return "EmailLoginReq(mailAccount=" + mailAccount + ", mailPassword=" + mailPassword + ", thirdType=" + thirdType +
            ", deviceId=" + deviceId + ", newDeviceId=" + newDeviceId + ", channel=" + channel + ", simulator=" +
            simulator + ", virtualApk=" + virtualApk + ", versionCode=" + versionCode + ", platform=" + platform +
            ", packageName=" + packageName + ", appsflyerId=" + appsflyerId + ", friendShareCode=" + friendShareCode + ")"
    }
}
