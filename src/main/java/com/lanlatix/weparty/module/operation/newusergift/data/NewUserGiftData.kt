/*
 * Holds the new-user gift data that Gson deserializes from JSON, and passes it between Android
 * components as a Parcel. writeToParcel and NewUserGiftCreator.createFromParcel must keep the same
 * field order: rewards, giftCoins, then roomId, with each list prefixed by its size.
 */
package com.lanlatix.weparty.module.operation.newusergift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class NewUserGiftData(
    @SerializedName("rewards")
    val rewards:List<RewardDetailData>,
    @SerializedName("giftCoins")
    val giftCoins:List<Int>,
    @SerializedName("roomId")
    val roomId:Long,
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements
        dest.writeInt(rewards.size)
        for (reward in rewards) {
            dest.writeParcelable(reward, flags)
        }
        dest.writeInt(giftCoins.size)
        for (coin in giftCoins) {
            dest.writeInt(coin)
        }
        // For two rewards, coins [10, 20] and roomId 5, the parcel holds int 2, two parcelables,
        // int 2, 10, 20, then long 5.
        dest.writeLong(roomId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewUserGiftData> = NewUserGiftCreator()
    }

    class NewUserGiftCreator : Parcelable.Creator<NewUserGiftData> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(parcel: Parcel): NewUserGiftData {
            val rewardsSize = parcel.readInt()
            // The list is typed nullable because readParcelable returns a nullable value, and the
            // unchecked cast on return relabels it as List<RewardDetailData> without checking its
            // elements.
            val rewards = ArrayList<RewardDetailData?>(rewardsSize)
            for (i in 0 until rewardsSize) {
                // The class loader of NewUserGiftData is used to find RewardDetailData's creator.
                rewards.add(parcel.readParcelable<RewardDetailData>(NewUserGiftData::class.java.classLoader))
            }
            val giftCoinsSize = parcel.readInt()
            val giftCoins = ArrayList<Int>(giftCoinsSize)
            for (i in 0 until giftCoinsSize) {
                giftCoins.add(parcel.readInt())
            }
            val roomId = parcel.readLong()
            return NewUserGiftData(
                rewards=rewards as List<RewardDetailData>,
                giftCoins=giftCoins,
                roomId=roomId,
            )
        }

        override fun newArray(size: Int): Array<NewUserGiftData?> {
            return arrayOfNulls(size)
        }
    }
}
