/*
 * Carries a finished task's description and its reward items, read from the taskDesc and
 * taskRewardList keys.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomTaskFinishBean(
    @SerializedName("taskDesc") val taskDesc: String,
    @SerializedName("taskRewardList") val rewards: List<RoomTaskFinishRewardItem>
): Parcelable
