/*
 * Holds one reward entry and carries it across a Parcel. writeToParcel writes the ten constructor
 * values in a fixed order, and CREATOR reads them back in that same order to rebuild the object.
 * showLight and receiveStatus are mutable state outside the constructor, so they are not written.
 * After a round trip they return to false and NOT_REACHED.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 装扮奖励列表数据
 */
data class GiftItemData(
    val giftId: Long,
    val giftImg: String,
    val giftDynamicSource: String,
    val giftName: String,
    val giftNum: Long,
    val giftCount: Long,
    val giftExpiredDay: Long,
    val giftResourceType: Int = -1,
    val giftRewardLevel: Int = -1,
    val goodIdLengthType: Int = -1
) : Parcelable {
    var showLight = false

    var receiveStatus: LevelStatus = LevelStatus.NOT_REACHED


    /**
     * The write order must match createFromParcel exactly. Changing a field in only one place
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(giftId)
            writeString(giftImg)
            writeString(giftDynamicSource)
            writeString(giftName)
            writeLong(giftNum)
            writeLong(giftCount)
            writeLong(giftExpiredDay)
            writeInt(giftResourceType)
            writeInt(giftRewardLevel)
            writeInt(goodIdLengthType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftItemData> {
            // Each string is read with !!, which throws if the parcel holds a null.
            override fun createFromParcel(parcel: Parcel): GiftItemData {
                return GiftItemData(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GiftItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
