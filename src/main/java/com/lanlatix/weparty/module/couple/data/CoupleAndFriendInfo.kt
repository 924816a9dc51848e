/*
 * Groups one optional couple partner with a list of friends and a position value, and gives the
 * three value-based equality, hashing and printing.
 */
package com.lanlatix.weparty.module.couple.data

// Instances are created through the Int constructor; the no-argument constructor always fails.
class CoupleAndFriendInfo(flags: Int) {
    constructor() : this(0) {
        throw NullPointerException()
    }

    /**
     * Must be assigned before hashCode or toString runs, and before equals compares two instances
     * whose cp values match, because reading an unset lateinit property throws.
     */
    lateinit var friends: List<CoupleUserInfo>

    var friendPosition: Int = 0

    var cp: CoupleUserInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleAndFriendInfo) return false
        if (cp != other.cp) return false
        if (friends != other.friends) return false
        if (friendPosition != other.friendPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashing combines cp, friends and friendPosition in the same order equals compares them,
        // with a null cp adding 0.
        var result = cp?.hashCode() ?: 0
        result = 31 * result + friends.hashCode()
        result = 31 * result + friendPosition
        return result
    }

    override fun toString(): String {
        return "CoupleAndFriendInfo(cp=$cp, friends=$friends, friendPosition=$friendPosition)"
    }
}
