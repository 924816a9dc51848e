/*
 * Wraps a list of medal ids under the JSON key medalIds, and compares and hashes by that list.
 */
package medal.data

import com.google.gson.annotations.SerializedName

class UpdateMyEquippedPosition(medalIds: ArrayList<Long>) {

    @SerializedName("medalIds")
    private val medalIds: List<Long> = medalIds

    override fun toString(): String {
        return "UpdateMyEquippedPosition(medalIds=$medalIds)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateMyEquippedPosition) return false
        if (medalIds != other.medalIds) return false
        return true
    }

    override fun hashCode(): Int {
        return medalIds.hashCode()
    }
}
