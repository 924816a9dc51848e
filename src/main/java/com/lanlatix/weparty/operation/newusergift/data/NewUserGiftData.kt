/*
 * Carries the new-user gift payload, which Gson fills by the serialized names, and moves it
 * between Android components as a Parcelable. writeToParcel and createFromParcel form a pair. The
 * first flattens the two lists as count-prefixed runs followed by the room id. The second reads
 * the same values back in the same order, so any field change must touch both.
 */
package com.lanlatix.weparty.operation.newusergift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.operation.activity.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewUserGiftData(
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
    @SerializedName("giftCoins")
    val giftCoins: List<Int>,
    @SerializedName("roomId")
    val roomId: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Layout for 2 rewards and 3 coins: int 2, reward, reward, int 3, coin, coin, coin, long
     * roomId.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewards.size)
        rewards.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(giftCoins.size)
        giftCoins.forEach {
            out.writeInt(it)
        }
        out.writeLong(roomId)
    }

    companion object CREATOR : Parcelable.Creator<NewUserGiftData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NewUserGiftData {
            // Each count is read before its entries, so it sizes the list and bounds the loop.
            val rewardsSize = parcel.readInt()
            // Entries are kept exactly as read, including nulls
            val rewards = ArrayList<RewardDetailData?>(rewardsSize)
            repeat(rewardsSize) {
                rewards.add(parcel.readParcelable<RewardDetailData>(NewUserGiftData::class.java.classLoader))
            }
            val giftCoinsSize = parcel.readInt()
            val giftCoins = ArrayList<Int>(giftCoinsSize)
            repeat(giftCoinsSize) {
                giftCoins.add(parcel.readInt())
            }
            val roomId = parcel.readLong()
            // The unchecked cast changes only the static type, and no entry is re-checked.
            return NewUserGiftData(rewards as List<RewardDetailData>, giftCoins, roomId)
        }

        /**
         * Returns a null-filled array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<NewUserGiftData?> {
            return arrayOfNulls(size)
        }
    }
}
