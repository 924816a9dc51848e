package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 活动奖励
 * @param activityId 活动id
 * @param activityName 活动名称
 * @param content 活动内容
 * @param rewardPackageItems 奖励物品组
 * @param issueTime 奖励发放时间
 * @param activityEndTime 活动结束时间
 * @param activityStartTime 活动开始时间
 * @param url ui界面url
 */
data class ActivityRewardInfo(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("activityName")
    val activityName: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("rewardPackageItems")
    val rewardPackageItems: List<ActivityRewardItem>?,
    @SerializedName("issueTime")
    val issueTime: Long,
    @SerializedName("endTime")
    val activityEndTime: Long,
    @SerializedName("startTime")
    val activityStartTime: Long,
    @SerializedName("url")
    val url: String,
)
