package bettingdata

import com.google.gson.annotations.SerializedName

/**
 * One prize package a PK side bets (the owner's and the other side's package lists of a PK):
 * what it is (id, name, package item type, image), how many, for how long, and whose it is with
 * what score.
 */
data class BetInfo(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("score") val score: Long = 0L,
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("count") val count: Int = 0,
    @SerializedName("remainTime") val remainTime: Long = 0L,
)
