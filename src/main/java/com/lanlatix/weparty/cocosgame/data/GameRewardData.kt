/*
 * Pairs a rank with the reward it earns, mapped from JSON by Gson and passed between components as
 * a Parcelable.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameRewardData(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("reward")
    val reward: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rank)
        out.writeInt(reward)
    }

    class RewardDataCreator : Parcelable.Creator<GameRewardData> {
        override fun createFromParcel(parcel: Parcel): GameRewardData {
            // Named arguments are evaluated in the order written, so rank is read before reward,
            // matching the order writeToParcel writes them.
            return GameRewardData(
                rank = parcel.readInt(),
                reward = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameRewardData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameRewardData> = RewardDataCreator()
    }
}
