/*
 * Describes one claim on a packet: who claimed it, what they received and when. It is mapped from
 * JSON by Gson serialized names and parcelled by hand. The companion object is itself named
 * CREATOR, so Android finds it as the static CREATOR field. writeToParcel emits ten fields in
 * constructor order, and createFromParcel reads them back in that same order. Any new field must
 * go in at the same position in both.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageGrabRecord(
    @SerializedName("packetId")
    val packetId: String, // 包裹ID
    @SerializedName("grabId")
    val grabId: String, // 领取记录ID
    @SerializedName("grabUid")
    val grabUid: Long, // 领取用户ID
    @SerializedName("grabNick")
    var grabName: String = "", // 领取用户昵称
    @SerializedName("grabUrlImg")
    var grabAvatar: String = "", // 领取用户头像
    @SerializedName("grabCoin")
    val grabbedValue: Int, // 领取获得的金币
    @SerializedName("grabTime")
    val grabTime: Long, // 领取时间戳
    @SerializedName("rewardType")
    val rewardType: String, // 奖品类型
    @SerializedName("rewardImg")
    var rewardImageUrl: String,// 奖品图片URL
    @SerializedName("redPacketTime")
    val packetTime: Long // 包裹时间戳
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PackageGrabRecord> {
        override fun createFromParcel(parcel: Parcel): PackageGrabRecord {
            return PackageGrabRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PackageGrabRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(packetId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeString(grabName)
        out.writeString(grabAvatar)
        // The read side must follow this sequence exactly: readInt for grabbedValue, then readLong
        // for grabTime.
        out.writeInt(grabbedValue)
        out.writeLong(grabTime)
        out.writeString(rewardType)
        out.writeString(rewardImageUrl)
        out.writeLong(packetTime)
    }
}
