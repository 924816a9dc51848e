/*
 * Gson config holding a show flag and an int list, timeConfig; equality compares the flag and then
 * the list element by element, in order.
 */
package app.room.pk

import com.google.gson.annotations.SerializedName

class RoomPkConfig {
    @SerializedName(value = "timeConfig")
    lateinit var timeConfig: List<Int>
        private set

    @SerializedName(value = "show")
    var show: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomPkConfig) return false
        if (show != other.show) return false
        if (timeConfig != other.timeConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + timeConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomPkConfig(show=$show, timeConfig=$timeConfig)"
    }
}
