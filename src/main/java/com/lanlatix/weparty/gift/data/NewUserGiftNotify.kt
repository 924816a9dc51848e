/*
 * Holds a user together with that user's rewards. Gson builds it from JSON through the annotated
 * adapter factory, and it is passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order: the user, then the reward count, then each reward.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.lanlatix.weparty.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewUserGiftNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userInfo, flags)
        // The count goes before the rewards so that createFromParcel knows how many entries to
        // read. For example, two rewards write 2 followed by two parcelables.
        dest.writeInt(rewards.size)
        rewards.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewUserGiftNotify> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NewUserGiftNotify {
            val userInfo = parcel.readParcelable<UserInfo>(NewUserGiftNotify::class.java.classLoader)
            val size = parcel.readInt()
            val rewards = ArrayList<RewardDetailData?>(size)
            for (i in 0 until size) {
                rewards.add(parcel.readParcelable(NewUserGiftNotify::class.java.classLoader))
            }
            // The !! throws NullPointerException if the user read back is null, because the
            // constructor needs a non-null UserInfo.
            return NewUserGiftNotify(userInfo!!, rewards as List<RewardDetailData>)
        }

        override fun newArray(size: Int): Array<NewUserGiftNotify?> {
            return arrayOfNulls(size)
        }
    }
}
