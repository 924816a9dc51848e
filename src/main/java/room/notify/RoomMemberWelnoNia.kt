/*
 * Holds welcome display settings from JSON: image and animation URLs, a scale ratio, an animation
 * type and a style type. All six fields decide equality and hashing.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class RoomMemberWelnoNia {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("scaleRatio")
    var scaleRatio: Float = 0f

    @SerializedName("dynamicResourceUrl")
    var dynamicResourceUrl: String = ""

    @SerializedName("newAnimType")
    var newAnimType: Float = 0f

    @SerializedName("newDynamicResourceUrl")
    var newDynamicResourceUrl: String = ""

    /**
     * 样式类型
     */
    @SerializedName("styleType")
    var styleType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberWelnoNia) return false

        if (url != other.url) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN while 0.0f and
        // -0.0f count as different; Float.hashCode also tells those two zeros apart, so the two
        // methods stay consistent.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (newAnimType.compareTo(other.newAnimType) != 0) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        if (styleType != other.styleType) return false

        return true
    }

    /**
     * Every field contributes, including both floats through their bit-based hashes, so objects
     * that are equal under compareTo always hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        result = 31 * result + dynamicResourceUrl.hashCode()
        result = 31 * result + newAnimType.hashCode()
        result = 31 * result + newDynamicResourceUrl.hashCode()
        result = 31 * result + styleType.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMemberWelnoNia(url=$url, scaleRatio=$scaleRatio, dynamicResourceUrl=$dynamicResourceUrl, newAnimType=$newAnimType, newDynamicResourceUrl=$newDynamicResourceUrl, styleType=$styleType)"
    }

}
