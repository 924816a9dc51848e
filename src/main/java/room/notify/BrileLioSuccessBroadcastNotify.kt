/*
 * Carries a broadcast notice that pairs an owner with a partner at a level, filled from JSON
 * through the serialized names. Equality, hashing and the text form use only the five serialized
 * fields, so the three tag strings never affect whether two notices match.
 */
package room.notify

import com.google.gson.annotations.SerializedName

/**
 * @Description: 守护禮物開啟成功通知
 */
class BrileLioSuccessBroadcastNotify {
    @SerializedName("ownerUid")
    var ownerUid: Long = 0

    @SerializedName("ownerName")
    var ownerName: String = ""

    @SerializedName("partnerName")
    var partnerName: String = ""

    @SerializedName("partnerUid")
    var partnerUid: Long = 0

    @SerializedName("level")
    var level: Int = 0

    /**
     * Reading any of these tags before it is assigned throws UninitializedPropertyAccessException;
     * equals, hashCode and toString never read them.
     */
    lateinit var ownerTag: String

    lateinit var extraTag: String

    lateinit var partnerTag: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrileLioSuccessBroadcastNotify) return false

        if (ownerUid != other.ownerUid) return false
        if (ownerName != other.ownerName) return false
        if (partnerUid != other.partnerUid) return false
        if (partnerName != other.partnerName) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal notices
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = ownerUid.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + partnerUid.hashCode()
        result = 31 * result + partnerName.hashCode()
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "BrileLioSuccessBroadcastNotify(uid=$ownerUid, ownerName=$ownerName, partner=$partnerUid, partnerName=$partnerName, level=$level)"
    }
}
