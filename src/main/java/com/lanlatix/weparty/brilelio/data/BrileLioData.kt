/*
 * Holds one guard round as parsed from JSON and passed around as a Parcelable, and exposes the raw
 * status code as a BrileLioStatus.
 */
package com.lanlatix.weparty.brilelio.data

import android.os.Parcelable
import com.lanlatix.weparty.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    val rewards: List<BrileLioRewardData>,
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

    /**
     * Body properties are left out of equals, hashCode, copy and the parcel, so this field and
     * receiveTime come back as null and 0 after unparceling.
     */
    @IgnoredOnParcel
    var ownerUserInfo: UserInfo? = null

    @IgnoredOnParcel
    var receiveTime: Long = 0L

    /**
     * Unknown codes, such as 7, fall back to UN_START instead of null.
     */
    val guardStatus: BrileLioStatus
        get() = BrileLioStatus.getStatusBy(status) ?: BrileLioStatus.UN_START
}
