/*
 * Gson model of one day's points keyed by an integer type; date stays the raw JSON string and is
 * not parsed.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class FamilySeasonScore {

    /**
     * 時間
     */
    @SerializedName("date")
    lateinit var date: String
        private set

    /**
     * 各種比賽類型得分
     */
    @SerializedName("type2Points")
    lateinit var type2Points: Map<Int, Int>
        private set

    /**
     * Map equality ignores entry order, so {1=10, 2=5} equals {2=5, 1=10}.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilySeasonScore) return false
        if (date != other.date) return false
        if (type2Points != other.type2Points) return false
        return true
    }

    override fun hashCode(): Int {
        // Map hashCode sums its entry hashes, so like equals it does not depend on entry order.
        var result = date.hashCode()
        result = 31 * result + type2Points.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilySeasonScore(date=$date, type2Score=$type2Points)"
    }

}
