/*
 * Holds one rank reward read from JSON by Gson and makes it Parcelable. countDesc turns the reward
 * into display text: a day count for rewards with a duration, and an item count otherwise, each
 * multiplied by num. writeToParcel and the CREATOR companion must list all eighteen fields in the
 * same order, using matching Int, Long or String calls.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DateTimeUtils
import com.google.gson.annotations.SerializedName
import kotlin.math.max
import resource.getString

data class RankRewards(
    @SerializedName("carveUpNum")
    val carveUpNum: Int,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("issueToPackage")
    val issueToPackage: Int,
    @SerializedName("jumpId")
    val jumpId: Long,
    @SerializedName("num")
    val num: Long,
    @SerializedName("packageId")
    val packageId: Long,
    @SerializedName("probability")
    val probability: String,
    @SerializedName("rewardDuration")//秒
    val rewardDuration: Long,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long,
    @SerializedName("rewardNum")
    val rewardNum: Int,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String,
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String,
    @SerializedName("source")
    val source: Int,
    @SerializedName("status")
    val status: Int
) : Parcelable {

    /**
     * Returns true for any positive rewardDuration, meaning a time-limited reward. A duration of
     * zero or below takes the count branch of countDesc.
     */
    fun isExpiredReward(): Boolean{
        return rewardDuration > 0
    }

    /**
     * In the count branch, rewardNum 5 with num 0 gives max(1, 0) = 1, so commonui_count receives
     * "5"; with num 3 it receives "15".
     */
    val countDesc: String get() {
        return if (isExpiredReward()){
            // rewardDuration is in seconds, so multiplying by 1000L gives milliseconds for
            // DateTimeUtils.toDaysCeil.
            val day = DateTimeUtils.toDaysCeil(rewardDuration * 1000L)
            // A num of zero or below counts as 1. For example, a day count of 3 with num 2 formats
            // "6".
            R.string.commonui_x_days.getString("${day * max(num, 1)}")
        }else{
            //不是时间的话显示要展示倍率
            R.string.commonui_count.getString("${rewardNum * max(1, num)}")
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(carveUpNum)
        parcel.writeString(dynamicResourceUrl)
        parcel.writeInt(goodIdLengthType)
        parcel.writeLong(id)
        parcel.writeInt(issueToPackage)
        parcel.writeLong(jumpId)
        parcel.writeLong(num)
        parcel.writeLong(packageId)
        parcel.writeString(probability)
        parcel.writeLong(rewardDuration)
        parcel.writeLong(rewardEffectTime)
        parcel.writeInt(rewardNum)
        parcel.writeInt(rewardResourceId)
        parcel.writeString(rewardResourceName)
        parcel.writeInt(rewardResourceType)
        parcel.writeString(rewardResourceUrl)
        parcel.writeInt(source)
        parcel.writeInt(status)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<RankRewards> {
        /**
         * The !! reads hold because all four String properties are non-null, so they are never
         * written as null.
         */
        override fun createFromParcel(parcel: Parcel): RankRewards {
            return RankRewards(
                carveUpNum = parcel.readInt(),
                dynamicResourceUrl = parcel.readString()!!,
                goodIdLengthType = parcel.readInt(),
                id = parcel.readLong(),
                issueToPackage = parcel.readInt(),
                jumpId = parcel.readLong(),
                num = parcel.readLong(),
                packageId = parcel.readLong(),
                probability = parcel.readString()!!,
                rewardDuration = parcel.readLong(),
                rewardEffectTime = parcel.readLong(),
                rewardNum = parcel.readInt(),
                rewardResourceId = parcel.readInt(),
                rewardResourceName = parcel.readString()!!,
                rewardResourceType = parcel.readInt(),
                rewardResourceUrl = parcel.readString()!!,
                source = parcel.readInt(),
                status = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RankRewards?> {
            return arrayOfNulls(size)
        }
    }
}
