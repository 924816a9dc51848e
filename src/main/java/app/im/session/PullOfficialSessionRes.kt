/*
 * Response data for pulling the official session: a sequence ID and optional session info that may
 * be null. Equality, hashing and string output cover both fields, and all of them tolerate null
 * session info.
 */
package app.im.session

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 官方会话响应数据
 */
class PullOfficialSessionRes {
    @SerializedName("seqId")
    var seqId: Long = 0L
    /**
     * GsonNullable marks this field as one the JSON may leave null, which matches its nullable
     * type and its null default.
     */
    @SerializedName("officialSessionInfo")
    @GsonNullable
    var officialSessionInfo: SessionListItemData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PullOfficialSessionRes) {
            return false
        }

        // The == check here accepts null, so two responses that both lack session info compare
        // equal on this field.
        if (this.officialSessionInfo != other.officialSessionInfo) {
            return false
        }

        if (this.seqId != other.seqId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        // For null session info, hashCode uses Kotlin's nullable extension, which returns 0. With
        // seqId 5, the hash is then 0*31+5=5.
        hash = hash * 31 + this.officialSessionInfo.hashCode()
        hash = hash * 31 + this.seqId.hashCode()
        return hash
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("PullOfficialSessionRes(")
        sb.append("officialSessionInfo=").append(this.officialSessionInfo).append(", ")
        sb.append("seqId=").append(this.seqId)
        sb.append(")")
        return sb.toString()
    }
}
