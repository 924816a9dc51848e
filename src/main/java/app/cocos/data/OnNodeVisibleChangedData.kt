/*
 * Gson model of a node visibility change, carrying the node type and an integer visible flag,
 * compared by value.
 */
package app.cocos.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class OnNodeVisibleChangedData {
    @SerializedName("type")
    private lateinit var type: String

    @SerializedName("visible")
    @Must
    private var visible: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnNodeVisibleChangedData) return false

        if (type != other.type) return false
        if (visible != other.visible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // For example, a type hash h and visible 1 give 31*h + 1.
        result = 31 * result + visible
        return result
    }

    override fun toString(): String {
        return "OnNodeVisibleChangedData(type=$type, visible=$visible)"
    }

}
