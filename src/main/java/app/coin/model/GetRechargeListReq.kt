/*
 * Builds the request body for fetching the recharge list; Gson writes it using the SerializedName
 * keys. The constructor takes the channel ids, fixes seqId at 0, and stamps the app's version code
 * as clientVersion. It reads that code from the package manager once and caches it in
 * AppVersionHolder, so later requests reuse it. equals, hashCode and toString all use the same
 * three fields.
 */
package app.coin.model

import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.google.gson.annotations.SerializedName

class GetRechargeListReq(channelIds: List<String>) {
    @SerializedName("seqId")
    private val seqId: Long

    @SerializedName("channelIds")
    private val channelIds: List<String>

    @SerializedName("clientVersion")
    private val clientVersion: Long

    init {
        // 获取并缓存版本
        if (AppVersionHolder.versionCode == 0) {
            try {
                val app = AppManager.appInstance
                val manager = AppManager.getAppContext().packageManager
                val packInfo = if (manager != null) {
                    manager.getPackageInfo(AppManager.getAppContext().packageName, 0)
                } else {
                    null
                }

                AppVersionHolder.versionCode = if (packInfo != null) packInfo.versionCode else 0
            } catch (e: Exception) {
            }
        }
        // The Int version code is widened to Long here, for example 57 becomes 57L.
        val version = AppVersionHolder.versionCode.toLong()
        seqId = 0
        this.channelIds = channelIds
        clientVersion = version
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRechargeListReq) return false

        if (seqId != other.seqId) return false
        if (channelIds != other.channelIds) return false
        if (clientVersion != other.clientVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + channelIds.hashCode()
        result = 31 * result + clientVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetRechargeListReq(seqId=$seqId, channelIds=$channelIds, " +
                "clientVersion=$clientVersion)"
    }
}
