/*
 * Holds the Gson-parsed "hasLadyPrivilege" flag and compares instances by value, so two instances
 * are equal exactly when the flag matches.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class CheckLadyPrivilegeRes {
	@SerializedName("hasLadyPrivilege")
	var hasLadyPrivilege = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CheckLadyPrivilegeRes) return false

		return hasLadyPrivilege == other.hasLadyPrivilege
	}

	override fun hashCode(): Int {
		// On the JVM this returns 1231 for true and 1237 for false, which agrees with equals.
		return hasLadyPrivilege.hashCode()
	}

	override fun toString(): String {
		return "CheckLadyPrivilegeRes(hasLadyPrivilege=$hasLadyPrivilege)"
	}
}
