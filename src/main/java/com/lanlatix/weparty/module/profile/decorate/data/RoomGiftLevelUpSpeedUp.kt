/*
 * Gson bean with four mutable Long fields that default to 0, compared and hashed field by field.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * 房间礼物升级功能加速bean
 */
class RoomGiftLevelUpSpeedUp() {
    /**
     * 加速生效开始时间
     */
    @SerializedName("speedupBegin")
    var speedupBegin: Long = 0

    /**
     * 加速生效结束时间
     */
    @SerializedName("speedupEnd")
    var speedupEnd: Long = 0

    /**
     * 当前命中roomId
     */
    @SerializedName("roomId")
    var roomId: Long = 0

    /**
     * 礼物升级加速倍数
     */
    @SerializedName("speedupTimes")
    var speedupTimes: Long = 0

    /**
     * Equality checks all four fields, so two beans still at their 0 defaults compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGiftLevelUpSpeedUp) return false
        if (speedupBegin != other.speedupBegin) return false
        if (speedupEnd != other.speedupEnd) return false
        if (roomId != other.roomId) return false
        if (speedupTimes != other.speedupTimes) return false
        return true
    }

    /**
     * Combines the four Long hashes with multiplier 31 in declaration order. It covers the same
     * fields that equals checks, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = speedupBegin.hashCode()
        result = 31 * result + speedupEnd.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + speedupTimes.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomGiftLevelUpSpeedUp(speedupBegin=$speedupBegin, speedupEnd=$speedupEnd, roomId=$roomId, speedupTimes=$speedupTimes)"
    }
}
