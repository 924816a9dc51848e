/*
 * Wraps room gift level-up speed-up info together with the server time it was fetched at. equals
 * uses the info's own equality plus that time. isSameItem checks just four fields of the info plus
 * the time.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class RoomGiftLevelUpSpeedUpDecor(
    val speedupInfo: RoomGiftLevelUpSpeedUp? = null,
    /**
     * 服务器获取时间戳，用作item diff
     */
    val serverTimeTs: Long = 0,
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGiftLevelUpSpeedUpDecor) return false

        if (speedupInfo != other.speedupInfo) return false
        if (serverTimeTs != other.serverTimeTs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speedupInfo?.hashCode() ?: 0
        // A Long hashCode folds its high and low 32 bits together, so with null info and
        // serverTimeTs 5 the result is 5.
        result = 31 * result + serverTimeTs.hashCode()
        return result
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is RoomGiftLevelUpSpeedUpDecor) return false
        // Items without speed-up info never count as the same
        if (speedupInfo == null || newItem.speedupInfo == null) return false
        // Both infos are non-null here through smart cast. The same info with serverTimeTs 1000
        // and 2000 still returns false.
        return speedupInfo.speedupBegin == newItem.speedupInfo.speedupBegin
                && speedupInfo.speedupEnd == newItem.speedupInfo.speedupEnd
                && speedupInfo.roomId == newItem.speedupInfo.roomId
                && speedupInfo.speedupTimes == newItem.speedupInfo.speedupTimes
                && serverTimeTs == newItem.serverTimeTs
    }

    override fun toString(): String {
        return "RoomGiftLevelUpSpeedUpDecor(speedupInfo=$speedupInfo, serverTimeTs=$serverTimeTs)"
    }
}
