/*
 * Models one mic seat decoded by Gson from keys such as micUid, micSeatStatus, ts and userMute,
 * with further optional fields that exist only in JSON. The status checks compare micStatus
 * against MicSeatStatus values. The uid checks read micUid, or ownerLocked when one was sent.
 * copyWithMic derives a new seat for another status and index.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatInfo(
    @SerializedName("micUid")
    val micUid: Long,
    @SerializedName("micSeatStatus")
    @Must
    val micStatus: Int,
    @SerializedName("ts")
    val micOnTs: Long,
    @JvmField
    var micIndex: Int,
    @SerializedName("userMute")
    val userMute: Boolean,
) {
    /**
     * Stays null unless the JSON carries ownerLocked, and when present it takes precedence over
     * micUid in effectiveUid.
     */
    @GsonNullable
    @SerializedName("ownerLocked")
    private val ownerLocked: Long? = null

    @GsonNullable
    @SerializedName("coupleUid")
    private var coupleUid: Long? = null

    @SerializedName("level")
    private var level: Int = 0

    @SerializedName("superMicType")
    private val superMicType: Int = 0

    /**
     * Example: ownerLocked 42 with micUid 7 gives 42, and a missing ownerLocked with micUid 7
     * gives 7.
     */
    val effectiveUid: Long
        get() = ownerLocked ?: micUid

    fun isMuted(): Boolean = micStatus == MicSeatStatus.MUTE.status

    /**
     * A uid of zero or below counts as an empty seat whatever micStatus says, so a locked seat can
     * also be empty.
     */
    fun isEmpty(): Boolean = micUid <= 0L

    fun isLocked(): Boolean = micStatus == MicSeatStatus.LOCK.status

    /**
     * Only a superMicType of exactly 2 counts, and the default 0 gives false.
     */
    fun isSuperMic() = superMicType == 2

    /**
     * Keeps micUid and micOnTs and sets userMute true only for MUTE. ownerLocked, coupleUid, level
     * and superMicType fall back to their null or 0 defaults rather than being carried over.
     */
    fun copyWithMic(micStatus: MicSeatStatus, micIndex: MicIndex): MicSeatInfo {
        return MicSeatInfo(this.micUid,
            micStatus.status,
            this.micOnTs,
            micIndex.index,
            micStatus == MicSeatStatus.MUTE
        )
    }

    /**
     * Compares all nine fields, including the private Gson ones, so two seats that differ only in
     * level are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatInfo) return false
        if (micUid != other.micUid) return false
        if (micStatus != other.micStatus) return false
        if (userMute != other.userMute) return false
        if (micOnTs != other.micOnTs) return false
        if (micIndex != other.micIndex) return false
        if (ownerLocked != other.ownerLocked) return false
        if (coupleUid != other.coupleUid) return false
        if (level != other.level) return false
        if (superMicType != other.superMicType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = micUid.hashCode()
        result = 31 * result + micStatus
        result = 31 * result + userMute.hashCode()
        result = 31 * result + micOnTs.hashCode()
        result = 31 * result + micIndex
        result = 31 * result + (ownerLocked?.hashCode() ?: 0)
        result = 31 * result + (coupleUid?.hashCode() ?: 0)
        result = 31 * result + level
        result = 31 * result + superMicType
        return result
    }

    override fun toString(): String {
        return "MicSeatInfo(micUid=$micUid, micStatus=$micStatus, userMute=$userMute, micOnTs=$micOnTs, micIndex=$micIndex, ownerLocked=$ownerLocked, coupleUid=$coupleUid, level=$level, superMicType=$superMicType)"
    }
}
