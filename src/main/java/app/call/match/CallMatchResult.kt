/*
 * Holds the server's match result as Gson fills it: the match id, the peer's uid, the voice
 * channel, and the phase and type codes. The setters are private, so values come only from
 * deserialization, and any field missing from the JSON keeps its zero default.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class CallMatchResult {

    @Must
    @SerializedName("matchId")
    var matchId: Long = 0
        private set

    @Must
    @SerializedName("matchedUid")
    var matchedUid: Long = 0
        private set

    /**
     * This is mapped from the JSON key matchVoiceChannel, not channel.
     */
    @Must
    @SerializedName("matchVoiceChannel")
    var channel: Long = 0
        private set

    @SerializedName("matchedPhase")
    var matchedPhase: Int = 0
        private set

    /**
     * matchType is private with no getter, so it only affects equals, hashCode and toString.
     */
    @SerializedName("matchType")
    private var matchType: Int = 0

    /**
     * The property is exposed as matchedUserType, although its JSON key is matchedUidType.
     */
    @SerializedName("matchedUidType")
    var matchedUserType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallMatchResult) return false

        if (matchId != other.matchId) return false
        if (matchedUid != other.matchedUid) return false
        if (channel != other.channel) return false
        if (matchedPhase != other.matchedPhase) return false
        if (matchType != other.matchType) return false
        if (matchedUserType != other.matchedUserType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = matchId.hashCode()
        result = 31 * result + matchedUid.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + matchedPhase
        result = 31 * result + matchType
        result = 31 * result + matchedUserType
        return result
    }

    override fun toString(): String {
        return "CallMatchResult(matchId=$matchId, matchedUid=$matchedUid, channel=$channel, matchedPhase=$matchedPhase, matchType=$matchType, matchedUserType=$matchedUserType)"
    }


}
