/*
 * Holds one ranked contributor: coins from "contributeCoins", user details, and rank keyed by its
 * field name.
 */
package app.room.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class RankInfo (
    @SerializedName("contributeCoins")
    var coins: Long,
    @SerializedName("userInfo")
    var userInfo: UserInfo,
    @JvmField
    var rank: Int
)
