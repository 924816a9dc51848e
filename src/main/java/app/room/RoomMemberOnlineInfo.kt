/*
 * Room online info filled in by Gson under its field names; equality and hashing use all three
 * values, while only persons and version have getters.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class RoomMemberOnlineInfo {

    @Must
    @SerializedName("ownerInRoom")
    private var ownerInRoom = 0

    @Must
    @SerializedName("onlineInfoVersion")
    private var onlineInfoVersion = 0L

    @SerializedName("onlinePersons")
    private var onlinePersons = 0L

    fun getOnlinePersons() = onlinePersons

    fun getOnlineInfoVersion() = onlineInfoVersion

    /**
     * Two infos are equal when onlinePersons, ownerInRoom and onlineInfoVersion all match, the
     * same fields that hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberOnlineInfo) return false

        if (onlinePersons != other.onlinePersons) return false
        if (ownerInRoom != other.ownerInRoom) return false
        return onlineInfoVersion == other.onlineInfoVersion
    }

    /**
     * Mixes the fields with a multiplier of 31: persons 5, owner 1 and version 2 give
     * 31*(31*5+1)+2 = 4838.
     */
    override fun hashCode(): Int {
        var result = onlinePersons.hashCode()
        result = 31 * result + ownerInRoom
        result = 31 * result + onlineInfoVersion.hashCode()
        return result
    }

    /**
     * The output labels onlinePersons as onlineMemberCount and onlineInfoVersion as version.
     */
    override fun toString(): String {
        return "RoomMemberOnlineInfo(onlineMemberCount=$onlinePersons, ownerInRoom=$ownerInRoom, version=$onlineInfoVersion)"
    }
}
