/*
 * Extra reward and activity fields attached to a product, mapped from snake_case JSON keys.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * isFirstCharge is a case-sensitive exact match on chargeActivity, so "first_charge" gives true
 * and "First_Charge" gives false.
 */
data class ProductInfoAttrs(
    /***幸运币显示*/
    @SerializedName("charge_reward")
    var chargeReward: Long,
    @SerializedName("charge_activity")
    var chargeActivity: String,
    @SerializedName("svip_reward")
    var svipReward: Long,
    @SerializedName("original_coin")
    var originalCoin: Long,
    @SerializedName("reward_rate")
    var rewardRate: String,
    @SerializedName("svip_level")
    var svipLevel: Int,
    /***返点显示*/
    @SerializedName("charge_rebate")
    var chargeRebate: Long,
    @SerializedName("charge_points")
    var chargePoints: Long
) {
    /** 接口数值是否有首冲活动 */
    val isFirstCharge: Boolean
        get() = chargeActivity.equals("first_charge",ignoreCase = false)
}
