/*
 * Pairs a medal id with a sub-level, and is compared and hashed on both fields.
 */
package medal.data

import com.google.gson.annotations.SerializedName

class HistoryMedalRecord {

    @SerializedName(value = "medalId")
    var medalId: Long = 0L

    @SerializedName(value = "subLevel")
    var subLevel: Int = 0

    override fun toString(): String {
        return "HistoryMedalRecord(" +
                "medalId=$medalId, " +
                "subLevel=$subLevel)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryMedalRecord) return false
        if (medalId != other.medalId) return false
        if (subLevel != other.subLevel) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit medalId into an Int by XOR of its high and low halves. For example,
        // medalId 1 gives 1, and with subLevel 2 the result is 31*1+2 = 33.
        var result = (medalId xor (medalId ushr 32)).toInt()
        result = 31 * result + subLevel
        return result
    }
}
