/*
 * Describes one history medal entry with an id, content text and creation time, each read from the
 * JSON key of the same name. Two entries are equal only when all three fields match, and toString
 * prints id first.
 */
package medal.data

import com.google.gson.annotations.SerializedName

class HistoryMedalData {

    @SerializedName(value = "createTime")
    var createTime: Long = 0L

    @SerializedName(value = "id")
    var id: Long = 0L

    @SerializedName(value = "content")
    var content: String = ""

    override fun toString(): String {
        return "HistoryMedalData(" +
                "id=$id, " +
                "content=$content, " +
                "createTime=$createTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryMedalData) return false
        if (id != other.id) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        return true
    }

    /**
     * Starts from the hash of id, then multiplies by 31 before adding content and createTime, so
     * this field order fixes the hash value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createTime.hashCode()
        return result
    }
}
