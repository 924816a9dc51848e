/*
 * Holds one grab of a red packet, filled from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel are a
 * matched pair: they must write and read the fields in the same order, so adding or moving a field
 * means changing both. toUserInfo builds a UserInfo for the grabber from the record's own fields.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 抢红包数据
 *
 * @property redPacketId 红包id
 * @property grabId 抢包id
 * @property grabUid 抢包者uid
 * @property grabCoin 抢包金币
 * @property grabTime 抢包时间
 * @property bestGrab 是否最手气
 * @property redPacketSender 发红包者
 */
data class RedPacketGrabRecord(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("grabId") val grabId: String,
    @SerializedName("grabUid") val grabUid: Long,
    @SerializedName("grabCoin") val grabCoin: String,
    @SerializedName("grabTime") val grabTime: Long,
    @SerializedName("bestGrab") val bestGrab: Boolean,
    @SerializedName("redPacketSender") val redPacketSender: Long,
    @SerializedName("grabUrlImg") var grabUserUrl: String = "",
    @SerializedName("grabNick") var grabUserNick: String = "",
    @SerializedName("userInfo") @GsonNullable val userInfo: UserInfo? = null
) : Parcelable {

    /**
     * Uses the embedded userInfo when present, otherwise builds one with
     * UserInfo.createDefaultUser from grabUid and grabUserUrl. In both cases name is then set to
     * grabUserNick, so an embedded userInfo is changed in place.
     */
    fun toUserInfo(): UserInfo {
        return (userInfo ?: UserInfo.createDefaultUser(grabUid, grabUserUrl)).apply { name = grabUserNick }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. The Boolean goes out as an int, 1 for true and 0 for
     * false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeString(grabCoin)
        out.writeLong(grabTime)
        out.writeInt(if (bestGrab) 1 else 0)
        out.writeLong(redPacketSender)
        out.writeString(grabUserUrl)
        out.writeString(grabUserNick)
        // A 0 or 1 presence flag comes before the optional userInfo, so the reader knows whether a
        // UserInfo follows.
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * The Parcelable machinery looks up a static CREATOR field; JvmField exposes it as one
         * rather than as a companion getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedPacketGrabRecord> {
            override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
                return arrayOfNulls(size)
            }

            // Reads back in exactly the writing order. The !! casts hold because every string was
            // written from a non-null property. A flag of 0 gives a null userInfo; any other value
            // makes UserInfo.CREATOR read the rest.
            override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
                return RedPacketGrabRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
                )
            }
        }
    }
}
