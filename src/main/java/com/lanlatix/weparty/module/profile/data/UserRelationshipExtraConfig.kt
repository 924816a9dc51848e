/*
 * Holds the user-set note for a relationship, parsed by Gson; equality and hashing depend on the
 * note alone.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class UserRelationshipExtraConfig {

	/**
	 * 备注名
	 */
	@SerializedName("note")
	lateinit var note: String

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserRelationshipExtraConfig) return false

		if (note != other.note) return false

		return true
	}

	override fun hashCode(): Int {
		// Throws UninitializedPropertyAccessException if note was never assigned.
		return note.hashCode()
	}

	override fun toString(): String {
		return "UserRelationshipExtraConfig(note=$note)"
	}
}
