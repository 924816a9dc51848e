/*
 * Describes one grab of a red packet: the grabbing user, the coins taken, the grab time, the
 * reward type and image, and the packet's time. Gson fills it from the serialized names, and it
 * crosses Android component boundaries as a Parcelable. writeToParcel writes all ten fields in
 * declaration order, and createFromParcel reads them back in the same order. Adding or moving a
 * field therefore means editing both methods.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PackageGrabRecord(
    /**
     * 红包id
     */
    @SerializedName("packetId")
    val packetId: String,
    /**
     * 抢红包用户id
     */
    @SerializedName("grabId")
    val grabId: String,
    /**
     * 抢红包用户uid
     */
    @SerializedName("grabUid")
    val grabUid: Long,
    /**
     * 抢红包用户nickname
     */
    @SerializedName("grabNick")
    var grabName: String = "",
    /**
     * 抢红包用户avatar
     */
    @SerializedName("grabUrlImg")
    var grabAvatar: String = "",
    /**
     * 抢到的币数
     */
    @SerializedName("grabCoin")
    val grabbedValue: Int,
    /**
     * 抢红包时间
     */
    @SerializedName("grabTime")
    val grabTime: Long,
    /**
     * 奖励类型
     */
    @SerializedName("rewardType")
    val rewardType: String,
    /**
     * 奖励图片
     */
    @SerializedName("rewardImg")
    var rewardImageUrl: String,
    /**
     * 红包时间
     */
    @SerializedName("redPacketTime")
    val packetTime: Long,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and types here set the parcel layout. grabbedValue is an Int and the three times
     * are Longs, so reading any of them at the wrong width would shift every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packetId)
        dest.writeString(grabId)
        dest.writeLong(grabUid)
        dest.writeString(grabName)
        dest.writeString(grabAvatar)
        dest.writeInt(grabbedValue)
        dest.writeLong(grabTime)
        dest.writeString(rewardType)
        dest.writeString(rewardImageUrl)
        dest.writeLong(packetTime)
    }

    companion object CREATOR : Parcelable.Creator<PackageGrabRecord> {
        override fun createFromParcel(parcel: Parcel): PackageGrabRecord {
            // The named arguments are evaluated in the listed order, which matches the write
            // order. Each readString()!! throws if it reads a null string. A parcel made by
            // writeToParcel holds none, since every string it writes comes from a non-null
            // property.
            return PackageGrabRecord(
                packetId = parcel.readString()!!,
                grabId = parcel.readString()!!,
                grabUid = parcel.readLong(),
                grabName = parcel.readString()!!,
                grabAvatar = parcel.readString()!!,
                grabbedValue = parcel.readInt(),
                grabTime = parcel.readLong(),
                rewardType = parcel.readString()!!,
                rewardImageUrl = parcel.readString()!!,
                packetTime = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<PackageGrabRecord?> {
            return arrayOfNulls(size)
        }
    }
}
