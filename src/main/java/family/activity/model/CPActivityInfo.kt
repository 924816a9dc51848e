/*
 * Gson-mapped description of one activity round: its id, name, tag, image and jump link, time
 * range, start rule, status, round number, and this round's start time and duration, exposed as an
 * ActivityItem.
 */
package family.activity.model

import com.google.gson.annotations.SerializedName

data class CPActivityInfo(
    /**
     * 活动id
     */
    @SerializedName("activityId")
    var activityId: Long,

    /**
     * 活动名称
     */
    @SerializedName("activityName")
    var activityName: String,

    /**
     * 活动标签
     */
    @SerializedName("activityTag")
    var activityTag: String,

    /**
     * 跳转地址
     */
    @SerializedName("activityJumpUrl")
    var activityJumpUrl: String,

    /**
     * 图片资源
     */
    @SerializedName("activityImgUrl")
    var activityImgUrl: String,

    /**
     * 活动时间范围
     */
    @SerializedName("activityTimeRange")
    var activityTimeRange: TimeRange,

    /**
     * 开启规则
     */
    @SerializedName("startRule")
    var startRule: Int,

    /**
     * 活动状态
     */
    @SerializedName("activityStatus")
    var activityStatus: Int,

    /**
     * 活动轮次
     */
    @SerializedName("activityRound")
    var activityRound: Int,

    /**
     * 本轮活动开始时间
     */
    @SerializedName("activityStartTime")
    var activityStartTime: Long,

    /**
     * 活动持续时间
     */
    var activityDuration: Long
) : ActivityItem
