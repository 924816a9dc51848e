/*
 * Builds a request body with a relation type, the other user's uid and an optional extra
 * parameter. The constructor parameters are copied into private fields, which Gson writes under
 * their serialized names.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class UserRelationShipReq(type: Int, extraParam: String?, otherUid: Long) {
    @SerializedName("type")
    private val type: Int = type

    @SerializedName("otherUid")
    private val otherUid: Long = otherUid

    /**
     * extraParam may be null. Equals treats two nulls as equal, and hashCode hashes null to 0.
     */
    @GsonNullable
    @SerializedName("extraParam")
    private val extraParam: String? = extraParam

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRelationShipReq) return false

        if (type != other.type) return false
        if (otherUid != other.otherUid) return false
        if (extraParam != other.extraParam) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw type value, then folds in otherUid and extraParam using the 31
        // multiplier.
        var result = type
        result = 31 * result + otherUid.hashCode()
        result = 31 * result + (extraParam?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserRelationShipReq(type=$type, otherUid=$otherUid, extraParam=$extraParam)"
    }
}
