/*
 * Holds one ranked user's reward entry read from JSON fields and passed between components as a
 * Parcelable, and can turn itself into a UserInfo for display.
 */
package com.lanlatix.weparty.module.game.rocket

import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RocketUserRewardItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("coins") val coins: Long,
    @SerializedName("rewards") val rewards: List<RewardDetailData>,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
) : Parcelable {

    /**
     * Not written to the parcel, so after unparceling it is null and toUserInfo falls back to a
     * default user.
     */
    @IgnoredOnParcel
    var userInfo: UserInfo? = null

    /**
     * Reuses the attached userInfo when set, overwriting its name with this item's name; otherwise
     * builds one from uid and avatar.
     */
    fun toUserInfo(): UserInfo {
        val u = userInfo ?: UserInfo.createDefaultUser(uid, avatar)
        u.name = name
        return u
    }
}
