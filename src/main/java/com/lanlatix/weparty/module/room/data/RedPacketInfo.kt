/*
 * Describes one red packet received from the server, with Gson mapping the JSON keys named in
 * @SerializedName, and lets it pass through Android Parcels. The counts and coin totals are plain
 * fields, and nothing here checks them against each other. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because Parcel values are read back by
 * position.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RedPacketInfo(
    // 唯一id
    @SerializedName(value="redPacketId")
    val redPacketId: String,
    // 发送id
    @SerializedName(value="sender")
    val sender: Long,
    // 最大领取人数
    @SerializedName(value="maxGrabNum")
    val maxGrabNum: Int,
    // 领取人数
    @SerializedName(value="grabedNum")
    val grabbedNum: Int,
    // 总红包金额
    @SerializedName(value="coinValue")
    val coinValue: Int,
    // 已领取红包金额
    @SerializedName(value="coinGrabedValue")
    val coinGrabbedValue: Int,
    // 红包时间
    @SerializedName(value="redPacketTime")
    val redPacketTime: Long,
    // 发送昵称
    @SerializedName(value="senderNick")
    var senderName: String = "",
    // 发送头像
    @SerializedName(value="senderUrlImg")
    var senderAvatar: String = "",

    @SerializedName(value="isMeOpen")
    var isMeOpen: Boolean = false,

    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
): Parcelable {

    /**
     * Returns the embedded userInfo when present, otherwise a default user built from sender and
     * senderAvatar. In both cases name is overwritten with senderName, so a non-null userInfo is
     * changed in place.
     */
    fun toUserInfo(): UserInfo {
        return (userInfo ?: UserInfo.createDefaultUser(sender, senderAvatar)).apply {
            name = senderName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeLong(sender)
        parcel.writeInt(maxGrabNum)
        parcel.writeInt(grabbedNum)
        parcel.writeInt(coinValue)
        parcel.writeInt(coinGrabbedValue)
        parcel.writeLong(redPacketTime)
        parcel.writeString(senderName)
        parcel.writeString(senderAvatar)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isMeOpen) 1 else 0)
        // A 0 or 1 presence flag comes before userInfo so the reader knows whether UserInfo data
        // follows.
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<RedPacketInfo> {
        override fun createFromParcel(parcel: Parcel): RedPacketInfo {
            // Arguments are read in exactly the order writeToParcel wrote them. The three strings
            // use !!, so a null written for any of them throws NullPointerException here.
            return RedPacketInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UserInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RedPacketInfo?> {
            return arrayOfNulls(size)
        }

    }
}
