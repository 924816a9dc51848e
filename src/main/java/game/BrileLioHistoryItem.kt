/*
 * Gson maps one history record of ids, status, level, creation time and rewards, and two extra
 * properties are filled in after parsing.
 */
package game

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class BrileLioHistoryItem(
    @SerializedName("id")
    var id: Long,
    @SerializedName("boxId")
    var boxId: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("level")
    var level: Int,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("otherUid")
    var otherUid: Long,
    @SerializedName("rewards")
    var rewards: List<RewardDetailData>,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; it is
     * null until set.
     */
    var user: UserInfo? = null

    /**
     * Like user, it stays null until assigned and is left out of data-class equality.
     */
    var text: String? = null
}
