/*
 * Holds one family application record whose fields Gson fills from the JSON keys named in each
 * SerializedName; equals, hashCode and toString all work only from id, uid, familyId and status.
 */
package app.family.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 家族申请记录
 */
class FamilyApplyRecord {
    @SerializedName("id")
    @Must
    var id = 0

    @SerializedName("uid")
    @Must
    var uid = 0L

    /**
     * Excluded from equals, hashCode and toString, so two records that differ only in their
     * attached user info count as equal and hash alike.
     */
    var userInfo: UserInfo? = null

    @SerializedName("familyId")
    @Must
    var familyId = 0L

    @SerializedName("status")
    @Must
    var status = 0L.toInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyApplyRecord) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (familyId != other.familyId) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + uid.hashCode()
        result = 31 * result + familyId.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyApplyRecord(id=$id, uid=$uid, familyId=$familyId, status=$status)"
    }
}
