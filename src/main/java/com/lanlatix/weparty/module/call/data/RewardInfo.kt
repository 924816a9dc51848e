/*
 * Holds the reward details attached to a call entry. It is flattened into a Parcel as four
 * fixed-width values, which lets it sit inline inside EnterCallInfo's parcel.
 */
package com.lanlatix.weparty.module.call.data

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val hasReward: Boolean,
    val rewardChatDurationS: Long,
    val rewardCurrency: Int,
    val rewardValue: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (hasReward) 1 else 0)
        out.writeLong(rewardChatDurationS)
        out.writeInt(rewardCurrency)
        out.writeLong(rewardValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardInfo> {
            // The four values are read in the same order writeToParcel wrote them. A change to
            // either order shifts every later field.
            override fun createFromParcel(parcel: Parcel): RewardInfo {
                return RewardInfo(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RewardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
