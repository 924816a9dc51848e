/*
 * Holds one task's data (names in three languages, progress counters, a reward list and a reward
 * status), mapped to JSON keys through Gson serialized names and passed between Android components
 * as a Parcelable. taskStatus works out a task state from rewardStatus and the progress counters,
 * while getTaskName and showTaskProcess pick what to display. writeToParcel and
 * TaskInfoCreator.createFromParcel depend on one shared field order, so a new field must be
 * written and read at the same position in both.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TaskInfo(
  var activityId: Long,
  @SerializedName("taskId") var taskId: Int,
  @SerializedName("taskNameAr") val taskNameAr: String,
  @SerializedName("taskNameCn") val taskNameCn: String,
  @SerializedName("taskNameEn") val taskNameEn: String,
  @SerializedName("taskType") val taskType: Int,
  @SerializedName("taskDesc") val taskDesc: String,
  @SerializedName("taskIconUrl") val taskIconUrl: List<String>,
  @SerializedName("visibleTaskProgress") val visibleTaskProgress: Int,
  @SerializedName("taskDimensionProgress") val taskDimensionProgress: Long,
  @SerializedName("taskDimensionTarget") val taskDimensionTarget: Long,
  @SerializedName("rewardInfo") val rewardInfo: List<RewardDetailData>,
  @SerializedName("rewardStatus") val rewardStatus: Int
) : Parcelable {

  companion object {
    /**
     * 任务类型 每日任务
     */
    const val TASK_TYPE_DAILY = 0

    /**
     * 任务类型 注册第一周任务
     */
    const val TASK_TYPE_REGISTER_IN_FIRST_WEEK = 3

    /**
     * 任务状态，任务进行中
     */
    const val TASK_STATUS_IN_PROCESS = 0

    /**
     * 任务状态，任务已完成，未领取
     */
    const val TASK_STATUS_FINISH_NO_TAKE_REWARD = 1

    /**
     * 任务状态，任务已完成，已领取
     */
    const val TASK_STATUS_FINISH_ALREADY_TAKE_REWARD = 2

    /**
     * 奖励状态 等待完成， 没有完成
     */
    const val REWARD_STATUS_WAITING = 0

    /**
     * 奖励状态 完成并领取
     */
    const val REWARD_STATUS_COMPLETED = 1

    /**
     * 奖励状态 等待手动领取
     */
    const val REWARD_STATUS_WAITING_MANUAL = 2

    /**
     * Exposed as a static JVM field named CREATOR so the Android Parcelable machinery can find the
     * creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TaskInfo> = TaskInfoCreator()
  }

  /**
   * 任务状态，取自奖励情况
   */
  val taskStatus: Int
    get() = when (rewardStatus) {
      // A completed or manually claimable reward decides the state directly; other reward statuses
      // fall back to comparing progress with target.
      REWARD_STATUS_COMPLETED -> {
        TASK_STATUS_FINISH_ALREADY_TAKE_REWARD
      }
      REWARD_STATUS_WAITING_MANUAL -> {
        TASK_STATUS_FINISH_NO_TAKE_REWARD
      }
      else -> {
        // For example, progress 5 with target 5 counts as finished but not taken, and progress 4
        // counts as in process.
        if (taskDimensionProgress >= taskDimensionTarget)
          TASK_STATUS_FINISH_NO_TAKE_REWARD
        else
          TASK_STATUS_IN_PROCESS
      }
    }

  /**
   * Any language code not listed falls back to English, so "fr" returns taskNameEn.
   */
  fun getTaskName(language: String): String =
    when (language) {
      "en" -> taskNameEn
      "ar" -> taskNameAr
      "zh" -> taskNameCn
      else -> taskNameEn
    }

  /**
   * Progress is shown only when the flag is exactly 1 and the target is above 1, so a one-step
   * task with target 1 never shows it.
   */
  fun showTaskProcess(): Boolean = visibleTaskProgress == 1 && taskDimensionTarget > 1

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(activityId)
    out.writeInt(taskId)
    out.writeString(taskNameAr)
    out.writeString(taskNameCn)
    out.writeString(taskNameEn)
    out.writeInt(taskType)
    out.writeString(taskDesc)
    out.writeStringList(taskIconUrl)
    out.writeInt(visibleTaskProgress)
    out.writeLong(taskDimensionProgress)
    out.writeLong(taskDimensionTarget)
    // The count is written before the entries so the reader knows how many Parcelables to read
    // back.
    out.writeInt(rewardInfo.size)
    for (reward in rewardInfo) {
      out.writeParcelable(reward, flags)
    }
    out.writeInt(rewardStatus)
  }

  class TaskInfoCreator: Parcelable.Creator<TaskInfo> {
    override fun newArray(size: Int): Array<TaskInfo?> {
      return arrayOfNulls(size)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): TaskInfo {
      val activityId = parcel.readLong()
      val taskId = parcel.readInt()
      val taskNameAr = parcel.readString()
      val taskNameCn = parcel.readString()
      val taskNameEn = parcel.readString()
      val taskType = parcel.readInt()
      val taskDesc = parcel.readString()
      val stringArrayList = parcel.createStringArrayList()
      val visibleTaskProgress = parcel.readInt()
      val taskDimensionProgress = parcel.readLong()
      val taskDimensionTarget = parcel.readLong()
      val rewardListSize = parcel.readInt()
      val rewardInfoList = ArrayList<RewardDetailData?>(rewardListSize)
      for (i in 0 until rewardListSize) {
        // Entries are loaded with TaskInfo's class loader and may be null; the unchecked cast
        // below does not check for nulls.
        rewardInfoList.add(parcel.readParcelable(TaskInfo::class.java.classLoader))
      }
      val rewardStatus = parcel.readInt()
      return TaskInfo(
        activityId = activityId,
        taskId = taskId,
        taskNameAr = taskNameAr!!,
        taskNameCn = taskNameCn!!,
        taskNameEn = taskNameEn!!,
        taskType = taskType,
        taskDesc = taskDesc!!,
        taskIconUrl = stringArrayList!!,
        visibleTaskProgress = visibleTaskProgress,
        taskDimensionProgress = taskDimensionProgress,
        taskDimensionTarget = taskDimensionTarget,
        rewardInfo = rewardInfoList as List<RewardDetailData>,
        rewardStatus = rewardStatus
      )
    }
  }

}
