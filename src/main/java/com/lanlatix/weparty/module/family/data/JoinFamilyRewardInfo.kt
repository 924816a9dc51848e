/*
 * Carries one join-family reward entry and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and CREATOR rebuilds an
 * instance by reading them back in that same order, so the two lists must change together.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 入族奖励
 */
data class JoinFamilyRewardInfo(
    val durationReward: Int,
    val id: Int,
    val img: String,
    val issueType: Int,
    val level: Int,
    val linkId: Int,
    val name: String,
    val rewardType: Int,
    val rewardValue: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(durationReward)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeInt(issueType)
        parcel.writeInt(level)
        parcel.writeInt(linkId)
        parcel.writeString(name)
        parcel.writeInt(rewardType)
        parcel.writeInt(rewardValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoinFamilyRewardInfo> = object : Parcelable.Creator<JoinFamilyRewardInfo> {
            // Reads in the same order that writeToParcel writes. The !! on the strings relies on
            // img and name being non-null, so null is never written.
            override fun createFromParcel(parcel: Parcel): JoinFamilyRewardInfo {
                return JoinFamilyRewardInfo(
                    durationReward = parcel.readInt(),
                    id = parcel.readInt(),
                    img = parcel.readString()!!,
                    issueType = parcel.readInt(),
                    level = parcel.readInt(),
                    linkId = parcel.readInt(),
                    name = parcel.readString()!!,
                    rewardType = parcel.readInt(),
                    rewardValue = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<JoinFamilyRewardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
