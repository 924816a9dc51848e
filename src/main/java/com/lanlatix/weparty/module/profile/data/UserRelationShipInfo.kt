/*
 * Holds the relationship between a querying user and the queried user, together with the queried
 * user's identity configuration, all read from JSON by Gson.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class UserRelationShipInfo(
    /**
     * 查询者UID
     */
    @SerializedName("uid")
    val uid: Long,

    /**
     * 被查询者Uid
     */
    @SerializedName("peerUid")
    val peerUid: Long,

    /**
     * 身份信息
     */
    @SerializedName("extraConfig")
    val extraConfig: UserRelationshipExtraConfig,
) {

    /**
     * Equality requires all three fields to match, and extraConfig uses its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRelationShipInfo) return false
        if (uid != other.uid) return false
        if (peerUid != other.peerUid) return false
        if (extraConfig != other.extraConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31, in the same order that equals compares them,
        // so equal objects hash alike.
        var result = uid.hashCode()
        result = 31 * result + peerUid.hashCode()
        result = 31 * result + extraConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserRelationShipInfo(uid=$uid, peerUid=$peerUid, extraConfig=$extraConfig)"
    }
}
