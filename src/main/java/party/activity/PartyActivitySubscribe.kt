/*
 * Gson-mapped pairing of one party activity's status info with the users subscribed to it.
 * toString labels the output with the JSON key names.
 */
package party.activity

import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class PartyActivitySubscribe(
    @SerializedName("basicInfo")
    var basicInfo: PartyActivityStatusInfo,
    @SerializedName("listSubscribers")
    var subscribers: List<UserInfo>
) {
    override fun toString(): String {
        return "PartyActivitySubscribeInfo(basicInfo=$basicInfo, listSubscribers=$subscribers)"
    }
}
