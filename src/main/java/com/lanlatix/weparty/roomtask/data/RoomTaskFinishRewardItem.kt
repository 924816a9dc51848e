/*
 * Describes one reward of a finished task, with its image URL, count and description all kept as
 * strings, mapped from JSON by Gson and sent as a Parcelable.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomTaskFinishRewardItem(
    @SerializedName("rewardImgUrl")
    val rewardImg: String,
    @SerializedName("rewardCount")
    val rewardCount: String,
    @SerializedName("rewardDesc")
    val rewardDesc: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskFinishRewardItem> = RoomTaskFinishRewardItemCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The three strings are written in field order, and createFromParcel reads them back in
        // the same order because the parcel has no keys to tell them apart.
        out.writeString(rewardImg)
        out.writeString(rewardCount)
        out.writeString(rewardDesc)
    }

    class RoomTaskFinishRewardItemCreator : Parcelable.Creator<RoomTaskFinishRewardItem> {
        override fun newArray(size: Int): Array<RoomTaskFinishRewardItem?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): RoomTaskFinishRewardItem {
            return RoomTaskFinishRewardItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }
}
