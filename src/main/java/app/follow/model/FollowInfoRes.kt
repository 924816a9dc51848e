package app.follow.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON names look swapped relative to the property names; the mapping is kept exactly as
 * written.
 */
data class FollowInfoRes(
    @SerializedName("followerNum")
    val follows: Int = 0,
    @SerializedName("followedNum")
    val fans: Int = 0
)
