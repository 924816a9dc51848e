/*
 * Carries the like counts for a photo and whether the current user liked it. Gson fills the
 * fields, and instances compare by all three.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class LikePhotoInfo {
	@SerializedName("unreadNum")
	var unreadNum = 0L

	/**
	 * 点赞总数
	 */
	@SerializedName("likeNum")
	var likeNum = 0L

	/**
	 * 是否为当前用户点赞了
	 */
	@SerializedName("liked")
	var liked = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LikePhotoInfo) return false

		if (liked != other.liked) return false
		if (unreadNum != other.unreadNum) return false
		if (likeNum != other.likeNum) return false

		return true
	}

	override fun hashCode(): Int {
		// Starts from the liked flag's hash, then folds in both Long counts with a multiplier of
		// 31, covering the same fields that equals checks.
		var result = liked.hashCode()
		result = 31 * result + unreadNum.hashCode()
		result = 31 * result + likeNum.hashCode()
		return result
	}

	override fun toString(): String {
		return "LikePhotoInfoRes(liked=$liked, unreadNum=$unreadNum, likeNum=$likeNum)"
	}
}
