/*
 * Gson payload, as a SvipNotifyPayload, for a top family room notice. It holds the family's id,
 * name and cover, the parent's uid and avatar, and the uids and avatars of the best gifter and
 * best receiver. Every property has a private setter, so code outside the class can read these
 * values but not change them. The id fields default to 0 when the JSON omits them.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class TopFamilyRoomNotify : SvipNotifyPayload {
    @SerializedName("familyId")
    var familyId: Long = 0
        private set

    /**
     * lateinit: if the JSON lacks name, reading it throws, and so do equals, hashCode and
     * toString, which all touch it; the same holds for the other String fields.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("coverUrl")
    lateinit var coverUrl: String
        private set

    @SerializedName("parentUid")
    var parentUid: Long = 0
        private set

    @SerializedName("parentAvatar")
    lateinit var parentAvatar: String
        private set

    @SerializedName("bestGifterUid")
    var bestGifterUid: Long = 0
        private set

    @SerializedName("bestGifterAvatar")
    lateinit var bestGifterAvatar: String
        private set

    @SerializedName("bestReceiverUid")
    var bestReceiverUid: Long = 0
        private set

    @SerializedName("bestReceiverAvatar")
    lateinit var bestReceiverAvatar: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopFamilyRoomNotify) return false
        if (familyId != other.familyId) return false
        if (name != other.name) return false
        if (coverUrl != other.coverUrl) return false
        if (parentUid != other.parentUid) return false
        if (parentAvatar != other.parentAvatar) return false
        if (bestGifterUid != other.bestGifterUid) return false
        if (bestGifterAvatar != other.bestGifterAvatar) return false
        if (bestReceiverUid != other.bestReceiverUid) return false
        if (bestReceiverAvatar != other.bestReceiverAvatar) return false
        return true
    }

    /**
     * Hashes the same nine fields that equals compares, in the same order, so equal notices hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = familyId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + parentUid.hashCode()
        result = 31 * result + parentAvatar.hashCode()
        result = 31 * result + bestGifterUid.hashCode()
        result = 31 * result + bestGifterAvatar.hashCode()
        result = 31 * result + bestReceiverUid.hashCode()
        result = 31 * result + bestReceiverAvatar.hashCode()
        return result
    }

    /**
     * Prints the gifter fields as bestSendGiftUid and bestSendGiftAvatar rather than under their
     * property or JSON names.
     */
    override fun toString(): String {
        return "TopFamilyRoomNotify(familyId=$familyId, name=$name, coverUrl=$coverUrl, parentUid=$parentUid, parentAvatar=$parentAvatar, bestSendGiftUid=$bestGifterUid, bestSendGiftAvatar=$bestGifterAvatar, bestReceiverUid=$bestReceiverUid, bestReceiverAvatar=$bestReceiverAvatar)"
    }
}
