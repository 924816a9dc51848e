/*
 * Holds a notice payload read from JSON, where the keys uid, name, avatar and totalNum fill
 * differently named properties. All five properties drive equality, hashing and the text form, so
 * two notices match only when every value, seqId included, is the same.
 */
package room.notify

import com.google.gson.annotations.SerializedName

/**
 * @Description: 礼物心愿通知
 */
class BriroNixNotify : SvipNotifyPayload {
    @SerializedName("seqId")
    var seqId: Long = 0

    @SerializedName("uid")
    var rewardUid: Long = 0

    @SerializedName("name")
    var rewardUidName: String = ""

    @SerializedName("avatar")
    var rewardUidImgUrl: String = ""

    @SerializedName("totalNum")
    var helpNum: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriroNixNotify) return false

        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (helpNum != other.helpNum) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal notices always share a hash.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + helpNum
        return result
    }

    override fun toString(): String {
        return "BriroNixNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, helpNum=$helpNum)"
    }
}
