/*
 * Response holding one region string read from the JSON key region. It starts empty, only the
 * class can assign it, and equality and hashing follow that string alone.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class RegionRes {
    @SerializedName("region")
    var region: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionRes) return false

        if (region != other.region) return false

        return true
    }

    override fun hashCode(): Int {
        return region.hashCode()
    }

    override fun toString(): String {
        return "RegionRes(region=$region)"
    }
}
