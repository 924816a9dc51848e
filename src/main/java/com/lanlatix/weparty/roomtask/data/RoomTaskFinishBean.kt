/*
 * Carries a finished task's description and its reward list, mapped from JSON by Gson and passed
 * as a Parcelable. writeToParcel writes taskDesc, the reward count and then each
 * RoomTaskFinishRewardItem through its own writeToParcel. RoomTaskFinishBeanCreator reads them
 * back in the same order, so a change to one side must be matched on the other.
 */
package com.lanlatix.weparty.roomtask.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomTaskFinishBean(
    @SerializedName("taskDesc")
    val taskDesc: String,
    @SerializedName("taskRewardList")
    val rewards: List<RoomTaskFinishRewardItem>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomTaskFinishBean> = RoomTaskFinishBeanCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(taskDesc)
            writeInt(rewards.size)
            rewards.forEach { item ->
                item.writeToParcel(this, flags)
            }
        }
    }

    class RoomTaskFinishBeanCreator : Parcelable.Creator<RoomTaskFinishBean> {
        override fun newArray(size: Int): Array<RoomTaskFinishBean?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): RoomTaskFinishBean {
            return RoomTaskFinishBean(
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<RoomTaskFinishRewardItem>(count).also {
                        // For two rewards the parcel holds taskDesc, then 2, then six strings,
                        // three per item, which are read here in turn.
                        for (i in 0 until count) {
                            it.add(RoomTaskFinishRewardItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }
    }
}
