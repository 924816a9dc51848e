/*
 * Pairs an operator type with an optional list of reward items and writes both into a Parcel in a
 * fixed order: the enum name first, then a presence flag, then a count and each item in list
 * order.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class RewardDetailData(
    val type: RoomPlayCenterOperatorType,
    val rewardList: List<RewardItemData>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is stored by name, and valueOf on read throws IllegalArgumentException if the
        // name matches no current constant.
        dest.writeString(type.name)
        // Flag 0 keeps null apart from an empty list, which is written as 1 followed by size 0.
        if (rewardList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rewardList.size)
            for (item in rewardList) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<RewardDetailData> {

        override fun createFromParcel(parcel: Parcel): RewardDetailData {
            return RewardDetailData(
                RoomPlayCenterOperatorType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<RewardItemData>(size).apply {
                        repeat(size) { add(RewardItemData.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RewardDetailData?> {
            return arrayOfNulls(size)
        }

    }
}
