/*
 * Holds one treasure packet reward, parsed from JSON through Gson, and passes it between Android
 * components as a Parcelable. writeToParcel writes the thirteen fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. Both sequences must change together
 * whenever a field is added, removed or reordered.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson builds this class through the named factory. The SerializedName keys map JSON names onto
 * property names that sometimes differ, for example redPacketId fills packetId and coinValue fills
 * value.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
    val maxGrabNum: Int, // 最多可抢的人数
    @SerializedName("grabedNum")
    val grabbedNum: Int, // 已经被抢的人数
    @SerializedName("coinGrabedValue")
    val grabbedValue: Int, // 已被抢的总金币
    @SerializedName("coinValue")
    val value: Int, // 当前藏宝阁准备奖励的金币
    @SerializedName("redPacketTime")
    val packetTime: Long,
    @SerializedName("rewardLevel")
    val rewardLevel: Int, // 奖励等级
    @SerializedName("rewardType")
    val rewardType: Int, // 奖励类型
    @SerializedName("rewardImg")
    val rewardImageUrl: String,
    @SerializedName("rewardDynamicUrl")
    val rewardDynamicUrl: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel layout: a String, a Long, two Strings, four Ints, a Long, two
     * Ints, then two Strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(packetId)
        writeLong(sender)
        writeString(senderNick)
        writeString(senderAvatar)
        writeInt(maxGrabNum)
        writeInt(grabbedNum)
        writeInt(grabbedValue)
        writeInt(value)
        writeLong(packetTime)
        writeInt(rewardLevel)
        writeInt(rewardType)
        writeString(rewardImageUrl)
        writeString(rewardDynamicUrl)
    }

    companion object CREATOR : Parcelable.Creator<TreasurePackageInfo> {
        override fun createFromParcel(parcel: Parcel): TreasurePackageInfo = with(parcel) {
            // Constructor arguments are positional, so each read must line up with the matching
            // write above. If a null string sits in any String slot, the !! throws a
            // NullPointerException.
            TreasurePackageInfo(
                readString()!!,
                readLong(),
                readString()!!,
                readString()!!,
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readLong(),
                readInt(),
                readInt(),
                readString()!!,
                readString()!!,
            )
        }

        /**
         * Every slot starts out null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<TreasurePackageInfo?> = arrayOfNulls(size)
    }
}
