/*
 * Describes one reward entry read from JSON by Gson and passed between Android components as a
 * Parcelable. countDesc builds a localized label from either the duration or the counts.
 * writeToParcel and CpRankingRewardCreator must handle the thirteen fields in the same order and
 * types, or values read back land in the wrong fields.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DateTimeUtils
import com.google.gson.annotations.SerializedName
import resource.ResourceUtils
import kotlin.math.max

data class CpRankingReward(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,

    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,

    // 名字
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,

    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,

    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,

    // 时长（秒）
    @SerializedName("rewardDuration")
    val rewardDuration: Long,

    @SerializedName("rewardNum")
    val rewardNum: Int,

    @SerializedName("num")
    val num: Long,

    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,

    @SerializedName("issueToPackage")
    val issueToPackage: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("probability")
    val probability: Int,

    @SerializedName("packageId")
    val packageId: Int,
) : Parcelable {
    /**
     * A positive rewardDuration marks a timed reward; zero or negative falls through to the count
     * label.
     */
    fun isExpiredReward() = (rewardDuration > 0L)

    // 有时长的奖励展示天数，否则展示数量
    val countDesc: String
        get() {
            return if (isExpiredReward()) {
                // rewardDuration is in seconds, so it is scaled to milliseconds for toDaysCeil.
                val days = DateTimeUtils.toDaysCeil(rewardDuration * 1000L)
                // max keeps a num of 0 or less from zeroing the label: 3 days with num 2 shows 6,
                // with num 0 shows 3.
                ResourceUtils.getString(R.string.commonui_x_days, (days * max(num,1L)).toString())
            } else {
                // rewardNum 5 with num 0 shows 5, with num 4 shows 20.
                ResourceUtils.getString(R.string.commonui_count, (rewardNum * max(1L,num)).toString())
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the contract that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewardResourceType)
        out.writeInt(rewardResourceId)
        out.writeString(rewardResourceName)
        out.writeString(rewardResourceUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(rewardDuration)
        out.writeInt(rewardNum)
        out.writeLong(num)
        out.writeInt(goodIdLengthType)
        out.writeInt(issueToPackage)
        out.writeInt(id)
        out.writeInt(probability)
        out.writeInt(packageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpRankingReward> = CpRankingRewardCreator()
    }

    class CpRankingRewardCreator : Parcelable.Creator<CpRankingReward> {
        override fun createFromParcel(parcel: Parcel): CpRankingReward {
            // Reads follow constructor order; each readString()!! throws if a null string comes
            // back.
            return CpRankingReward(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CpRankingReward?> {
            return arrayOfNulls(size)
        }
    }
}
