/*
 * Describes a treasure packet: its sender, grab limit and count, coin values, time and reward
 * display data. Gson fills it from JSON through the serialized names. As a Parcelable,
 * writeToParcel flattens it and CREATOR rebuilds it, so both must use the same field order and
 * types.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TreasurePackageInfo(
    @SerializedName("redPacketId")
    val packetId: String,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderNick")
    val senderNick: String,
    @SerializedName("senderUrlImg")
    val senderAvatar: String,
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int,
    @SerializedName("grabedNum")
    val grabbedNum: Int,
    @SerializedName("coinGrabedValue")
    val grabbedValue: Int,
    @SerializedName("coinValue")
    val value: Int,
    @SerializedName("redPacketTime")
    val packetTime: Long,
    @SerializedName("rewardLevel")
    val rewardLevel: Int,
    @SerializedName("rewardType")
    val rewardType: Int,
    @SerializedName("rewardImg")
    val rewardImageUrl: String,
    @SerializedName("rewardDynamicUrl")
    val rewardDynamicUrl: String
) : Parcelable {
    /**
     * Zero, since only strings, longs and ints are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen fields in constructor order; each write must match the read at the same
     * position in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packetId)
        out.writeLong(sender)
        out.writeString(senderNick)
        out.writeString(senderAvatar)
        out.writeInt(maxGrabNum)
        out.writeInt(grabbedNum)
        out.writeInt(grabbedValue)
        out.writeInt(value)
        out.writeLong(packetTime)
        out.writeInt(rewardLevel)
        out.writeInt(rewardType)
        out.writeString(rewardImageUrl)
        out.writeString(rewardDynamicUrl)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TreasurePackageInfo> {
            // Each non-null assert would throw on a null string slot, but writeToParcel never
            // writes one because every String field is non-null.
            override fun createFromParcel(parcel: Parcel): TreasurePackageInfo {
                return TreasurePackageInfo(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TreasurePackageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
