/*
 * Pairs a user id with its parsed user info, and equality and hashing use both, so responses
 * compare by content.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class GetUserInfosRes {
	@SerializedName("uid")
	var uid = 0L

	@SerializedName("userInfo")
	lateinit var userInfo: UserInfo

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GetUserInfosRes) return false

		if (uid != other.uid) return false
		// This delegates to UserInfo.equals, and it throws if either side's userInfo was never
		// assigned.
		if (userInfo != other.userInfo) return false

		return true
	}

	override fun hashCode(): Int {
		var result = uid.hashCode()
		result = 31 * result + userInfo.hashCode()
		return result
	}

	override fun toString(): String {
		return "GetUserInfosRes(uid=$uid, userInfo=$userInfo)"
	}
}
