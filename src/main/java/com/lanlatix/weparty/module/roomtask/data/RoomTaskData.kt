/*
 * Describes one room task activity read from JSON, with its time window and daily task items,
 * passable as a Parcelable.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomTaskData(
    @SerializedName("activityCode") val activityCode: Long,
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("activityTag") val activityTag: String,
    @SerializedName("beginTime") val beginTime: Long, //开始时间
    @SerializedName("endTime") val endTime: Long, //结束时间
    @SerializedName("dailyTaskItems") val dailyTaskItems: List<TaskInfo>, //任务详情
) : Parcelable {
    companion object {
        /**
         * These are Int while activityCode is Long, so comparing them needs a conversion.
         */
        const val ACTIVITY_CODE_NEW_USER_ROOM_TASK = 11 //新手任务
        const val ACTIVITY_CODE_ROOM_DAILY_TASK = 12 //房间任务（房间内每日任务）
    }
}
