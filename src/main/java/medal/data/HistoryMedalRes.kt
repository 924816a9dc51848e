/*
 * Represents one page of medal history: records holds HistoryMedalData entries, and total, size
 * and current come from the JSON keys of the same names. Equality compares the record list element
 * by element through HistoryMedalData.equals, then the three counts.
 */
package medal.data

import com.google.gson.annotations.SerializedName

class HistoryMedalRes {

    @SerializedName(value = "records")
    var records: List<HistoryMedalData> = listOf()

    @SerializedName(value = "total")
    var total: Int = 0

    @SerializedName(value = "size")
    var size: Int = 0

    @SerializedName(value = "current")
    var current: Int = 0

    override fun toString(): String {
        return "HistoryMedalRes(" +
                "records=$records, " +
                "total=$total, " +
                "size=$size, " +
                "current=$current)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryMedalRes) return false
        if (records != other.records) return false
        if (total != other.total) return false
        if (size != other.size) return false
        if (current != other.current) return false
        return true
    }

    override fun hashCode(): Int {
        // The list hash is built from each record's hashCode, so it stays consistent with equals
        // only while HistoryMedalData keeps its equals and hashCode in step.
        var result = records.hashCode()
        result = 31 * result + total
        result = 31 * result + size
        result = 31 * result + current
        return result
    }
}
