/*
 * Carries the rebate activity URL read from the JSON key activity_url. Equality, hash and text all
 * depend on that one string.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

class RechargeActRebateConfig {
    @SerializedName("activity_url")
    lateinit var activityUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargeActRebateConfig) return false
        if (activityUrl != other.activityUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // If the JSON had no activity_url, the lateinit field was never set and reading it here
        // throws.
        return activityUrl.hashCode()
    }

    override fun toString(): String {
        return "RechargeActRebateConfig(activityUrl=$activityUrl)"
    }
}
