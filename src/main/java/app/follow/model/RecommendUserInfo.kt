/*
 * Gson model pairing a user id with that user's profile, read from the uid and userInfo keys.
 */
package app.follow.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class RecommendUserInfo (
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    )
