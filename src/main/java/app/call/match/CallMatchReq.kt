/*
 * Builds the outgoing voice-chat match request that Gson serializes under the annotated keys. The
 * constructor arguments fill the fields the caller chooses. The init block fills platform and
 * clientVersion from process-wide state, so two requests built with the same arguments can still
 * differ if that state changes between them. equals, hashCode and toString cover all eight
 * serialized fields.
 */
package app.call.match

import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.module.call.match.data.MatchType
import com.google.gson.annotations.SerializedName

class CallMatchReq(
    matchId: Long,
    female: Boolean = true,
    deviceId: String = "",
    newDeviceId: String = "",
    paid: Boolean = false,

    ) {

    @SerializedName("matchId")
    private val matchId: Long

    @SerializedName("matchFemaleOrMale")
    private val female: Boolean

    @SerializedName("matchDeviceId")
    private val deviceId: String

    @SerializedName("newDeviceId")
    private val newDeviceId: String

    /**
     * This is not a constructor parameter, so every request carries the voice-chat match type.
     */
    @SerializedName("matchType")
    private val matchType: Int = MatchType.VOICE_CHAT.type

    @SerializedName("paidMatch")
    private val paid: Boolean

    @SerializedName("platform")
    private val platform: String

    @SerializedName("clientVersion")
    private val clientVersion: Int


    /**
     * platform is android only when Logger.defaultLogger is set at construction time; otherwise an
     * empty string is sent.
     */
    init {
        platform = if (Logger.defaultLogger != null) "android" else ""
        // Resolve the app version code once and cache it
        if (AppVersionHolder.versionCode == 0) {
            // Zero marks the shared cache as unresolved, so a null package manager or package info
            // leaves it at zero and the next request tries again. Any exception is swallowed, and
            // the request then reports clientVersion 0.
            try {
                val pm = AppManager.appContext.packageManager
                val applicationInfo = pm?.getPackageInfo(AppManager.appContext.packageName, 0)
                AppVersionHolder.versionCode = applicationInfo?.versionCode ?: 0
            } catch (ignore: Exception) {
            }
        }
        // This is read after the lookup, so the first request in a process already sees a freshly
        // resolved version.
        clientVersion = AppVersionHolder.versionCode
        this.matchId = matchId
        this.female = female
        this.deviceId = deviceId
        this.newDeviceId = newDeviceId
        this.paid = paid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallMatchReq) return false

        if (matchId != other.matchId) return false
        if (female != other.female) return false
        if (deviceId != other.deviceId) return false
        if (newDeviceId != other.newDeviceId) return false
        if (matchType != other.matchType) return false
        if (paid != other.paid) return false
        if (platform != other.platform) return false
        if (clientVersion != other.clientVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = matchId.hashCode()
        result = 31 * result + female.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + matchType
        result = 31 * result + paid.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + clientVersion
        return result
    }

    override fun toString(): String {
        return "CallMatchReq(matchId=$matchId, female=$female, deviceId=$deviceId, newDeviceId=$newDeviceId, matchType=$matchType, paid=$paid, platform=$platform, clientVersion=$clientVersion)"
    }

}
