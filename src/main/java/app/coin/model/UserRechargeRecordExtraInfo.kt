/*
 * Carries extra recharge details from JSON, and the JSON key baseCoin is read into originalCoin.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

data class UserRechargeRecordExtraInfo(

    @SerializedName("chargeReward")
    val chargeReward: Long,

    @SerializedName("chargeActivity")
    val chargeActivity: String,

    @SerializedName("svipReward")
    val svipReward: Long,

    @SerializedName("baseCoin")
    val originalCoin: Long,

    @SerializedName("chargeRebate")
    val chargeRebate: Long
) {
    val isFirstCharge: Boolean
        get() {
            // The match is a case-sensitive substring test, so "weekly_first_charge" also counts
            // as a first charge.
            return chargeActivity.contains("first_charge")
        }
}
