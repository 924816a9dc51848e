package app.im.session

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 未产出的活动奖励信息
 *
 * @property unreadCount 未产出的奖励数
 * @property lastRewardTime 最后一条活动奖励消息时间
 * @property activityName 活动名称
 */
data class UnreadActivityRewardInfo(
    @SerializedName("unreadCount")
    val unreadCount: Int,
    @SerializedName("lastRewardTime")
    @GsonNullable
    val lastRewardTime: Long,
    @SerializedName("activityName")
    @GsonNullable
    val activityName: String?
)
