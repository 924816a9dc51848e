/*
 * Gson model of a failed game recovery, holding a reason code and message and compared by value.
 */
package app.cocos.data

import com.google.gson.annotations.SerializedName

class GameRecoverFailData {
    @SerializedName("reason")
    var reason: Int = 0

    /**
     * lateinit: until Gson or code sets it, equals, hashCode and toString throw when they read it.
     */
    @SerializedName("msg")
    lateinit var message: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameRecoverFailData) return false

        if (reason != other.reason) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        // Combines the two with a multiplier of 31; for example, reason 2 gives 62 plus the
        // message hash.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameRecoverFailData(reason=$reason, msg=$message)"
    }
}
