/*
 * Holds a resource ID with its version number, read from JSON by Gson, and treats two instances as
 * equal when both numbers match.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class CountryConfigVersion2(@SerializedName("resourceId") private val resourceId: Int, @SerializedName("version") private val version: Int) {
    override fun hashCode(): Int {
        // Combines both fields so that equal objects hash alike, for example resourceId 2 and
        // version 5 give 67.
        return resourceId * 31 + version
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryConfigVersion2) return false

        if (this.resourceId != other.resourceId) return false
        if (this.version != other.version) return false

        return true
    }

    override fun toString(): String {
        return "CountryConfigVersion(id=$resourceId, version=$version)"
    }
}
