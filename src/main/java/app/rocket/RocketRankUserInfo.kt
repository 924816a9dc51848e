package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * One user of a rocket round's top list: their place, who they are and the coins they gave.
 */
data class RocketRankUserInfo(
    @SerializedName("rank") val rank: Int,
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("coins") val coins: Long = 0L
)
