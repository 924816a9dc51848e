/*
 * Gson-mapped response that groups party activity status entries into five lists by state:
 * auditing, running, waiting, subscribed and published. The property names are shorter than the
 * JSON keys, and toString prints them under a list-response label.
 */
package party.activity

import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.google.gson.annotations.SerializedName

data class PartyActivityList(
    @SerializedName("auditingActivities")
    var auditing: List<PartyActivityStatusInfo>,
    @SerializedName("runningActivities")
    var running: List<PartyActivityStatusInfo>,
    @SerializedName("waitingActivities")
    var waiting: List<PartyActivityStatusInfo>,
    @SerializedName("subscribeActivities")
    var subscribe: List<PartyActivityStatusInfo>,
    @SerializedName("publishedActiviies")
    var published: List<PartyActivityStatusInfo>
) {
    override fun toString(): String {
        return "PartyActivityListRes(auditingActivities=$auditing, runningActivities=$running, waitingActivities=$waiting, subscribeActivities=$subscribe, publishedActivities=$published)"
    }
}
