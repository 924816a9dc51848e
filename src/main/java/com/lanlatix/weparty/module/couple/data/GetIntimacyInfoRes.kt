/*
 * Holds a Gson-parsed intimacy response: optional lists of couples and friends plus a friend
 * position, compared, hashed and printed by all three.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GetIntimacyInfoRes {
    @GsonNullable
    @SerializedName("friends")
    val friends: List<CoupleUserInfo>? = null
    @SerializedName("friendPosition")
    val friendPosition: Int = 0
    @GsonNullable
    @SerializedName("couples")
    val couples: List<CoupleUserInfo>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetIntimacyInfoRes) return false
        if (couples != other.couples) return false
        if (friends != other.friends) return false
        if (friendPosition != other.friendPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // Unlike CoupleAndFriendInfo, whose friends list is non-null and whose cp is a single
        // entry, both lists here may be null, and each then adds 0 to the hash.
        var result = couples?.hashCode() ?: 0
        result = 31 * result + (friends?.hashCode() ?: 0)
        result = 31 * result + friendPosition
        return result
    }

    override fun toString(): String {
        return "GetIntimacyInfoRes(couples=$couples, friends=$friends, friendPosition=$friendPosition)"
    }
}
