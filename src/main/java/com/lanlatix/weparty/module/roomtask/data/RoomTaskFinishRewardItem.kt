/*
 * One reward of a finished task; the JSON key rewardImgUrl maps to rewardImg, and rewardCount is
 * kept as text.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomTaskFinishRewardItem(
    @SerializedName("rewardImgUrl") val rewardImg: String, // 奖励图片
    @SerializedName("rewardCount") val rewardCount: String, // 奖励数量
    @SerializedName("rewardDesc") val rewardDesc: String, // 奖励描述信息
): Parcelable
