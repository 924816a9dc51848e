/*
 * Wraps a list of RewardDetailData that Gson reads from the rewards key, and makes it Parcelable.
 * The list is written as its count followed by each item. The creator reads the count first so it
 * knows how many items follow.
 */
package com.lanlatix.weparty.module.level.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BirthdayBagRewardsData(
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BirthdayBagRewardsData> = BirthdayBagRewardsCreator()
    }


    class BirthdayBagRewardsCreator : Parcelable.Creator<BirthdayBagRewardsData> {
        override fun createFromParcel(parcel: Parcel): BirthdayBagRewardsData {
            return parcel.run {
                // The size comes first, so an empty list writes only 0 and reads back as an empty
                // list.
                val size = readInt()
                val rewards = ArrayList<RewardDetailData>(size)
                repeat(size) {
                    // Each item is rebuilt with this class's loader, and !! throws if a null entry
                    // is read.
                    rewards.add(readParcelable(BirthdayBagRewardsData::class.java.classLoader)!!)
                }
                BirthdayBagRewardsData(rewards)
            }
        }

        override fun newArray(size: Int): Array<BirthdayBagRewardsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(rewards.size)
            rewards.forEach { writeParcelable(it, flags) }
        }
    }
}
