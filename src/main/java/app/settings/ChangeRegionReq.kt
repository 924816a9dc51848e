/*
 * Request body carrying one region string under the JSON key region. The field is private, so only
 * serialization and the value-based equals, hashCode and toString read it.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class ChangeRegionReq(
    @SerializedName("region")
    private val region: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeRegionReq) return false

        return region == other.region
    }

    override fun hashCode(): Int {
        return region.hashCode()
    }

    override fun toString(): String {
        return "ChangeRegionReq(region=$region)"
    }
}
