/*
 * Holds one user's rocket reward entry, with fields mapped to JSON names for Gson and passable
 * through Android Parcels; the user profile can be set after construction and stays outside the
 * parcel.
 */
package com.lanlatix.weparty.game.rocket

import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.lanlatix.weparty.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class RocketUserRewardItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("coins") val coins: Long,
    @SerializedName("rewards") val rewards: List<RewardDetailData>
) : Parcelable {
    /**
     * Not parcelled, so it is null again after unparcelling until reassigned.
     */
    @IgnoredOnParcel
    var userInfo: UserInfo? = null
}
