/*
 * Carries a user, a points threshold and a country flag string. It serves as an SvipNotifyPayload
 * compared and hashed by those three values.
 */
package room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class WordCupPointsReachThresholdNotify : SvipNotifyPayload {
    @Must
    @SerializedName("userInfo")
    lateinit var userInfo: UserInfo

    /**
     * 阀值
     */
    @Must
    @SerializedName("thresholdValue")
    var thresholdValue: Int = 0

    /**
     * 国旗
     */
    @SerializedName("countryFlag")
    lateinit var countryFlag: String

    /**
     * userInfo is compared through UserInfo's own equals and hashed through its hashCode, so
     * equality here is only as strict as that class makes it. An unset userInfo or countryFlag
     * throws on access.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordCupPointsReachThresholdNotify) return false

        if (userInfo != other.userInfo) return false
        if (thresholdValue != other.thresholdValue) return false
        if (countryFlag != other.countryFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        result = 31 * result + thresholdValue
        result = 31 * result + countryFlag.hashCode()
        return result
    }

    override fun toString(): String {
        return "WordCupPointsReachThresholdNotify(userInfo=$userInfo, thresholdValue=$thresholdValue, countryFlag=$countryFlag)"
    }


}
