/*
 * Describes a rocket upgrade notification read from JSON via Gson, with the room, picture URL,
 * name, level, round number, next round start seconds and an optional gift list. The two mutable
 * fields, timestamp and storageFile, are left out of equals, hashCode and toString. Two notices
 * that differ only in those fields therefore compare equal and print the same.
 */
package app.rocket

import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RocketUpgradeNotify {
    @SerializedName("roomid")
    val roomId: Long = 0L

    @SerializedName("picurl")
    val picUrl: String = ""

    /**
     * Private, yet compared, hashed and printed like the public fields.
     */
    @SerializedName("name")
    private val name: String = ""

    @SerializedName("level")
    val level : Int = 0

    @SerializedName("roundNum")
    val roundNum: Int = 0

    @SerializedName("nextRoundStartSec")
    val nextRoundStartSec: Int = 0

    /**
     * Left out of equality and hashing, so changing it on an instance held in a hash-based
     * collection does not lose it.
     */
    @JvmField
    var timestamp: Long = 0L

    @GsonNullable
    @SerializedName("activityGiftInfos")
    val gifts: List<RoomLimitTimeGiftData>? = null

    @JvmField
    var storageFile: WeFile? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RocketUpgradeNotify) return false

        if (roomId != other.roomId) return false
        if (picUrl != other.picUrl) return false
        if (name != other.name) return false
        if (level != other.level) return false
        if (roundNum != other.roundNum) return false
        if (nextRoundStartSec != other.nextRoundStartSec) return false
        if (gifts != other.gifts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + picUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + level
        result = 31 * result + roundNum
        result = 31 * result + nextRoundStartSec
        // A null gift list contributes 0. Non-null lists rely on the list's own hashCode, matching
        // the list equality used in equals.
        result = 31 * result + (gifts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RocketUpgradeNotify(" +
                "roomId=$roomId, picUrl=$picUrl, name=$name, level=$level" +
                ", roundNum=$roundNum, nextRoundStartSec=$nextRoundStartSec, gifts=$gifts)"
    }
}
