/*
 * Describes a match order as Gson fills it: the order id string, the launching user's uid and the
 * match id.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MatchOrderInfo {
    /**
     * orderId is lateinit with no default, so if the JSON lacks orderId, equals, hashCode and
     * toString all throw UninitializedPropertyAccessException when they read it.
     */
    @Must
    @SerializedName("orderId")
    lateinit var orderId: String
        private set

    @Must
    @SerializedName("matchLauncher")
    var launcherUid: Long = 0
        private set


    /**
     * The JSON key here is spelled matchID, which differs from the matchId key used by the other
     * match messages.
     */
    @Must
    @SerializedName("matchID")
    var matchId: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchOrderInfo) return false

        if (orderId != other.orderId) return false
        if (launcherUid != other.launcherUid) return false
        if (matchId != other.matchId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + launcherUid.hashCode()
        result = 31 * result + matchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchOrderInfo(orderId=$orderId, launcherUid=$launcherUid, matchId=$matchId)"
    }


}
