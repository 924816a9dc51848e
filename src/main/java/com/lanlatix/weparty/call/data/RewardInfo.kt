/*
 * Writes a call reward's flag, chat duration, currency and value into a Parcel and reads them back
 * in the same fixed order.
 */
package com.lanlatix.weparty.call.data

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    val hasReward: Boolean,
    val rewardChatDurationS: Long,
    val rewardCurrency: Int,
    val rewardValue: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            // Must read exactly writeToParcel's order, because EnterCallInfo reads these fields
            // right after its presence flag, so an order change corrupts both.
            return RewardInfo(
                hasReward = parcel.readInt() != 0,
                rewardChatDurationS = parcel.readLong(),
                rewardCurrency = parcel.readInt(),
                rewardValue = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as an int; on reading, any nonzero value counts as true.
        dest.writeInt(if (hasReward) 1 else 0)
        dest.writeLong(rewardChatDurationS)
        dest.writeInt(rewardCurrency)
        dest.writeLong(rewardValue)
    }
}
