/*
 * Holds a sequence id and a map from user id to room id, in which a user's room may be null.
 * Instances compare by both values.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class UserInRoomRes {
	@SerializedName("seqId")
	var seqId = 0L

	@SerializedName("uid2Room")
	lateinit var uid2Room: Map<Long, Long?>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserInRoomRes) return false

		if (seqId != other.seqId) return false
		// Map equality ignores entry order but treats a key mapped to null as different from an
		// absent key.
		if (uid2Room != other.uid2Room) return false

		return true
	}

	override fun hashCode(): Int {
		var result = seqId.hashCode()
		result = 31 * result + uid2Room.hashCode()
		return result
	}

	override fun toString(): String {
		return "GetUserInRoomRes(seqId=$seqId, uid2Room=$uid2Room)"
	}
}
