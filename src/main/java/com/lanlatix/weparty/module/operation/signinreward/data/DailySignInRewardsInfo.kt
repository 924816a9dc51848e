/*
 * Holds one day's sign-in reward as parsed from JSON, plus two locally set flags, and lets it
 * travel between Android components in a Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because the Parcel stores no field names. areContentsTheSame compares
 * every field, local flags included, and getRewardDesc turns the reward value into display text.
 */
package com.lanlatix.weparty.module.operation.signinreward.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.R
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import resource.string as resourceValue

data class DailySignInRewardsInfo(
    @SerializedName("rewardId")
    @Must
    val rewardId: Long,
    @SerializedName("dayType")
    @Must
    val dayType: Int,
    @SerializedName("rewardType")
    @Must
    val rewardType: Int,
    @SerializedName("rewardValue")
    @Must
    val rewardValue: Int,
    @SerializedName("url")
    @Must
    val url: String,
    @SerializedName("status")
    @Must
    val status: Int,

    // local add flag
    var bigSurprise: Boolean = false,
    var today: Boolean = false
) : Parcelable {

    /**
     * Compares all eight properties, so a change to either local flag alone counts as different
     * content.
     */
    fun areContentsTheSame(newItem: DailySignInRewardsInfo): Boolean {
        return rewardId == newItem.rewardId &&
                dayType == newItem.dayType &&
                rewardType == newItem.rewardType &&
                rewardValue == newItem.rewardValue &&
                url == newItem.url &&
                status == newItem.status &&
                bigSurprise == newItem.bigSurprise &&
                today == newItem.today
    }

    fun getRewardDesc(): String {
        // Only goods get a formatted day string. The value is multiplied by 1000L as a Long, so a
        // large seconds count cannot overflow Int before the conversion.
        return if (rewardType == RewardType.GOODS.type) {
            // rewardValue is in seconds for goods
            R.string.operation_days.resourceValue(DateTimeUtils.toDaysCeil(rewardValue * 1000L))
        } else {
            rewardValue.toString()
        }
    }

    fun isSignIn() : Boolean {
        return status == SignInStatus.SIGNED_IN.status
    }

    companion object CREATOR : Parcelable.Creator<DailySignInRewardsInfo> {
        override fun createFromParcel(parcel: Parcel): DailySignInRewardsInfo {
            // Reads the fields in exactly the order writeToParcel writes them. url must be
            // non-null or the !! throws, and the two trailing ints become booleans by a nonzero
            // test.
            return DailySignInRewardsInfo(parcel.readLong(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DailySignInRewardsInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(rewardId)
        out.writeInt(dayType)
        out.writeInt(rewardType)
        out.writeInt(rewardValue)
        out.writeString(url)
        out.writeInt(status)
        out.writeInt(if (bigSurprise) 1 else 0)
        out.writeInt(if (today) 1 else 0)
    }
}
