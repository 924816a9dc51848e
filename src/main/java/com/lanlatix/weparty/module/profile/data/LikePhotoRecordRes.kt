/*
 * Holds the like records parsed for one uid, and equality and hashing use both the uid and the
 * list.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class LikePhotoRecordRes {
	@SerializedName("uid")
	var uid = 0L

	@SerializedName("records")
	lateinit var records: List<LikePhotoRecordItem>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LikePhotoRecordRes) return false

		if (uid != other.uid) return false
		// List equality compares elements in order, so the same records in a different order are
		// not equal.
		if (records != other.records) return false

		return true
	}

	override fun hashCode(): Int {
		var result = uid.hashCode()
		result = 31 * result + records.hashCode()
		return result
	}

	override fun toString(): String {
		return "LikePhotoRecordRes(uid=$uid, records=$records)"
	}
}
