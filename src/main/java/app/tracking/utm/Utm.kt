/*
 * Holds ad attribution fields that Gson maps from snake_case JSON keys, each defaulting to an
 * empty string. The channel field sits outside the constructor and starts as "gp".
 */
package app.tracking.utm

import com.google.gson.annotations.SerializedName

data class Utm(
    @SerializedName(value = "campaign_id")
    val campaignId: String = "",

    @SerializedName(value = "campaign_name")
    val campaignName: String = "",

    @SerializedName(value = "ad_id")
    val adId: String = "",

    @SerializedName(value = "adgroup_id")
    val adGroupId: String = "",

    @SerializedName(value = "adgroup_name")
    val adGroupName: String = "",

    @SerializedName(value = "campaign_group_id")
    val campaignGroupId: String = "",

    @SerializedName(value = "campaign_group_name")
    val campaignGroupName: String = "",

    @SerializedName(value = "account_id")
    val accountId: String = "",

    @SerializedName(value = "ad_objective_name")
    val adObjectiveName: String = ""
) {
    /**
     * Being declared in the body, channel is left out of equals, hashCode, toString and copy, so
     * two Utm values that differ only in channel compare equal.
     */
    var channel: String = "gp"

    companion object {
        /**
         * A single shared all-empty Utm; channel is a var, so setting it on DEFAULT changes it for
         * every holder of this instance.
         */
        val DEFAULT = Utm()
    }
}
