package app.follow.model

import com.google.gson.annotations.SerializedName

/**
 * A user's follower count (fans) and the count of users they follow.
 */
data class FollowInfoRes(
    @SerializedName("followerNum")
    val followers: Int = 0,
    @SerializedName("followedNum")
    val followed: Int = 0
)
