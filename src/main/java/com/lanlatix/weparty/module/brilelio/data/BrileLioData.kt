/*
 * Holds one brilelio record, read by Gson through the serialized names and passed between
 * components as a Parcelable.
 */
package com.lanlatix.weparty.module.brilelio.data

import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrileLioData(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("id")
    val id: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
    @SerializedName("snatch")
    val snatch: Int,
    @SerializedName("otherUid")
    val otherUid: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("partnerUid")
    val partnerUid: Long,
    @SerializedName("refreshTime")
    val refreshTime: Long,
    @SerializedName("guardTime")
    var guardTime: Long,
    @SerializedName("roomCloseTime")
    var roomCloseTime: Long
) : Parcelable {
    var receiveTime: Long = 0L

    /**
     * Left out of the parcel, so it is null on the receiving side until set again.
     */
    @IgnoredOnParcel
    var ownerUserInfo: UserInfo? = null

    /**
     * Never null: an unknown code such as 7 falls back to UN_START.
     */
    val status2: BrileLioStatus
        get() {
            return BrileLioStatus.getStatusBy(status) ?: BrileLioStatus.UN_START
        }
}
