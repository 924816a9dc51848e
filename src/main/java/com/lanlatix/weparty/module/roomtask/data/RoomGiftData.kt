/*
 * Holds one gift record read from JSON, passable as a Parcelable, and derives the start of the
 * UTC+8 day the gift time falls in.
 */
package com.lanlatix.weparty.module.roomtask.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomGiftData(
    @SerializedName("time") val time: Long,
    @SerializedName("senderUid") val senderUid: Long,
    @SerializedName("senderName") val senderName: String,
    @SerializedName("receiverUid") val receiverUid: Long,
    @SerializedName("receiverName") val receiverName: String,
    @SerializedName("giftUrl") val giftUrl: String,
    @SerializedName("giftCount") val giftCount: Int
) : Parcelable {

    /**
     * Cache for getDay, left out of parceling and of data class equality, so an unparcelled copy
     * computes it again.
     */
    @IgnoredOnParcel
    private var day: Long? = null

    fun getDay(): Long {
        var day = this.day
        if (day == null) {
            // 获取当天的起始时间戳，单位为秒（按 UTC+8 划分日期，28800 秒即 8 小时）
            val utcPlus8TimeInSeconds = (time / 1000)
            // Example: time 90000000 gives 90000 s, plus 28800 is 118800, remainder 32400, so the
            // day starts at 57600.
            val seconds = 28800 + utcPlus8TimeInSeconds
            val remainder = seconds % DAY_SECONDS
            day = utcPlus8TimeInSeconds - remainder
            this.day = day
        }
        return day
    }

    companion object {
        private const val DAY_SECONDS = 86400
    }
}
