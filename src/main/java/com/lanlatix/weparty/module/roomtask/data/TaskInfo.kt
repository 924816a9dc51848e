/*
 * Holds one room task as parsed by Gson: localized names, progress counters, a reward list and the
 * server's reward status. taskStatus turns rewardStatus and progress into a display status, and
 * showTaskProcess decides whether a progress bar appears. For Parcelable, writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, with the reward list sent
 * as a count followed by its elements.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class TaskInfo(
    var activityId: Long, // 活动ID
    @SerializedName("taskId") var taskId: Int, // 任务ID
    @SerializedName("taskNameAr") val taskNameAr: String, // 阿语名字
    @SerializedName("taskNameCn") val taskNameCn: String, // 中文名称
    @SerializedName("taskNameEn") val taskNameEn: String, // 英语名称
    @SerializedName("taskType") val taskType: Int, // 任务类型. 0 每日任务 3: 首周任务
    @SerializedName("taskDesc") val taskDesc: String, // 任务描述
    @SerializedName("taskIconUrl") val taskIconUrl: List<String>, // 任务图标列表
    @SerializedName("visibleTaskProgress") val visibleTaskProgress: Int, // 任务进度是否显示: 1 显示，0 不显示。前端的展示逻辑：当 taskDimensionTarget大于1 并且visibleTaskProgress等于1时，显示进度条
    @SerializedName("taskDimensionProgress") val taskDimensionProgress: Long, // 任务维度当前进度
    @SerializedName("taskDimensionTarget") val taskDimensionTarget: Long, // 任务维度目标，进度达到目标时任务完成
    @SerializedName("rewardInfo") val rewardInfo: List<RewardDetailData>, // 任务奖励信息
    @SerializedName("rewardStatus") val rewardStatus: Int, // 领取奖励的状态。0：待完成；1：已领取；2：待手动发放
) : Parcelable {

    companion object {
        const val TASK_TYPE_DAILY = 0
        const val TASK_TYPE_REGISTER_IN_FIRST_WEEK = 3
        const val REWARD_STATUS_WAITING = 0
        const val REWARD_STATUS_COMPLETED = 1
        const val REWARD_STATUS_WAITING_MANUAL = 2
        /**
         * The TASK_STATUS values are what taskStatus returns, a separate code set from the
         * server's rewardStatus values above.
         */
        const val TASK_STATUS_IN_PROCESS = 0
        const val TASK_STATUS_FINISH_NO_TAKE_REWARD = 1
        const val TASK_STATUS_FINISH_ALREADY_TAKE_REWARD = 2

        @JvmField
        val CREATOR: Parcelable.Creator<TaskInfo> = object : Parcelable.Creator<TaskInfo> {
            override fun createFromParcel(parcel: Parcel) = TaskInfo(parcel)
            override fun newArray(size: Int): Array<TaskInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Any code other than en, ar or zh falls back to English, so "fr" returns taskNameEn.
     */
    fun getTaskName(language: String): String {
        return when (language) {
            "en" -> taskNameEn
            "ar" -> taskNameAr
            "zh" -> taskNameCn
            else -> taskNameEn
        }
    }

    /**
     * Claimed rewards win over progress. Otherwise a manual-pending status or reaching the target
     * counts as finished: rewardStatus 0 with progress 5 and target 5 gives FINISH_NO_TAKE_REWARD,
     * and so does rewardStatus 2 with progress 1 and target 5.
     */
    val taskStatus: Int
        get() = if (rewardStatus == REWARD_STATUS_COMPLETED) {
            TASK_STATUS_FINISH_ALREADY_TAKE_REWARD
        } else if (rewardStatus == REWARD_STATUS_WAITING_MANUAL || taskDimensionProgress >= taskDimensionTarget) {
            TASK_STATUS_FINISH_NO_TAKE_REWARD
        } else {
            TASK_STATUS_IN_PROCESS
        }

    /**
     * Both conditions must hold, so a task with target 1 never shows a bar even when
     * visibleTaskProgress is 1.
     */
    fun showTaskProcess(): Boolean {
        return this.visibleTaskProgress == 1 && this.taskDimensionTarget > 1
    }

    /**
     * The !! calls assume the strings were written by writeToParcel from non-null fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        ArrayList<RewardDetailData>().apply {
            // Reads the count written before the rewards, then exactly that many elements.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(TaskInfo::class.java.classLoader))
            }
        },
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(activityId)
        parcel.writeInt(taskId)
        parcel.writeString(taskNameAr)
        parcel.writeString(taskNameCn)
        parcel.writeString(taskNameEn)
        parcel.writeInt(taskType)
        parcel.writeString(taskDesc)
        parcel.writeStringList(taskIconUrl)
        parcel.writeInt(visibleTaskProgress)
        parcel.writeLong(taskDimensionProgress)
        parcel.writeLong(taskDimensionTarget)
        parcel.writeInt(rewardInfo.size)
        rewardInfo.forEach { data ->
            parcel.writeParcelable(data, flags)
        }
        parcel.writeInt(rewardStatus)
    }

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents() = 0
}
