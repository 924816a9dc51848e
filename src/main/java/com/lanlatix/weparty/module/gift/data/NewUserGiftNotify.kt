/*
 * Pairs a UserInfo with a list of RewardDetailData, maps them from JSON by their Gson serialized
 * names, and parcels them by hand. The parcel holds the UserInfo fields, then an int count, then
 * each reward written with writeParcelable, which also records the reward's class name. The
 * creator reads these back in the same order.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class NewUserGiftNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserGiftNotify> = object : Parcelable.Creator<NewUserGiftNotify> {
            override fun createFromParcel(parcel: Parcel): NewUserGiftNotify {
                val userInfo = UserInfo.CREATOR.createFromParcel(parcel)
                val rewardsSize = parcel.readInt()
                // The count sets the capacity; a count of zero gives an empty list and reads no
                // rewards.
                val rewards = ArrayList<RewardDetailData?>(rewardsSize)
                repeat(rewardsSize) {
                    // readParcelable finds each reward's class by name through this class's
                    // loader. It may return null, which is why the list is built as nullable.
                    rewards.add(parcel.readParcelable(NewUserGiftNotify::class.java.classLoader))
                }
                // The unchecked cast only relabels the list as List<RewardDetailData>; it does not
                // check any element.
                @Suppress("UNCHECKED_CAST")
                return NewUserGiftNotify(userInfo, rewards as List<RewardDetailData>)
            }

            override fun newArray(size: Int): Array<NewUserGiftNotify?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        userInfo.writeToParcel(out, flag)
        // list size first, then each reward
        out.writeInt(rewards.size)
        for (reward in rewards) {
            out.writeParcelable(reward, flag)
        }
    }
}
