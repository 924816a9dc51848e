/*
 * Wraps a list of reward entries parsed from JSON and makes it Parcelable. The list is written as
 * a count followed by each element's own parcel form, and CREATOR reads the count and then
 * rebuilds that many elements with UserLevelConfigRewardData.CREATOR, so both sides must keep the
 * same layout.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 生日礼包通用奖励数据
 *
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BirthdayBagRewardsData(
    @SerializedName("rewards")
    val rewards: List<UserLevelConfigRewardData>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many elements to read back; an empty list
        // writes only 0.
        parcel.writeInt(rewards.size)
        rewards.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<BirthdayBagRewardsData> {
        override fun createFromParcel(parcel: Parcel): BirthdayBagRewardsData {
            val size = parcel.readInt()
            return BirthdayBagRewardsData(
                ArrayList<UserLevelConfigRewardData>(size).apply {
                    repeat(size) {
                        add(UserLevelConfigRewardData.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BirthdayBagRewardsData?> {
            return Array(size) {
                null
            }
        }
    }
}
