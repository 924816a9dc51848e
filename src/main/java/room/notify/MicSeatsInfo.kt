/*
 * Holds mic seat state read by Gson: an Int-keyed map of seat info, a version number, a
 * String-keyed map of mode info, a mute flag and a nullable owner-position flag. The mode map is
 * reached only through modeInfoOrNull, so leaving it unset never throws, while micInfos is read
 * directly and must be set.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatsInfo {
    // mic位对应的信息
    @Must
    @SerializedName("micInfos")
    lateinit var micInfos: Map<Int, MicSeatInfo>

    // mic位的version信息
    @Must
    @SerializedName("micVersion")
    var micVersion: Long = 0

    // 座位模式信息
    @SerializedName("micModeInfo")
    lateinit var micModeInfo: Map<String, RoomMicModeInfo>

    /**
     * Checks initialization through the property reference instead of reading the field, which
     * would throw while it is unset; an unset map is reported as null.
     */
    private fun modeInfoOrNull(): Map<String, RoomMicModeInfo>? =
        if (::micModeInfo.isInitialized) micModeInfo else null

    // 主持是否开启全麦
    @SerializedName("ownerMuteMic")
    var ownerMuteMic: Boolean = false

    // 主持是否在主持位
    @SerializedName("roomOwnerInOwnerMic")
    @GsonNullable
    var roomOwnerInOwnerMic: Boolean? = null

    /**
     * An unset mode map equals only another unset one. An empty map is not null, so it does not
     * match an unset map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsInfo) return false
        if (micInfos != other.micInfos) return false
        if (micVersion != other.micVersion) return false
        if (modeInfoOrNull() != other.modeInfoOrNull()) return false
        if (ownerMuteMic != other.ownerMuteMic) return false
        return roomOwnerInOwnerMic == other.roomOwnerInOwnerMic
    }

    /**
     * Null values hash to 0. A true Boolean adds 1231 and a false one adds 1237, so ownerMuteMic
     * always changes the result.
     */
    override fun hashCode(): Int {
        var result = micInfos.hashCode()
        result = 31 * result + micVersion.hashCode()
        result = 31 * result + modeInfoOrNull().hashCode()
        result = 31 * result + ownerMuteMic.hashCode()
        result = 31 * result + roomOwnerInOwnerMic.hashCode()
        return result
    }

    override fun toString(): String {
        return "MicSeatsInfo(micInfo=$micInfos, micVersion=$micVersion, micModeInfo=${modeInfoOrNull()}, ownerMuteMic=$ownerMuteMic, roomOwnerInOwnerMic=$roomOwnerInOwnerMic)"
    }
}
