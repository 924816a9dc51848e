/*
 * Holds the SVIP benefit switches read from JSON keys p8 and p16, with Boolean views of each
 * switch and Parcel support.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSvipConfigInfo(
    @SerializedName("p8")
    val isRankMysteryOpen: Int, //是否开启神秘人计划，1：开启，0：没开
    @SerializedName("p16")
    val colorNicknameSwitch: Int = 0, //是否开启用户名彩色权益 0: 关闭，1: 開启
) : Parcelable {

    val isRankMysteryOpenFlag: Boolean
        get() = isRankMysteryOpen == 1

    val isColorNicknameOpen: Boolean
        get() = colorNicknameSwitch == 1

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Writes both switches in the order that createFromParcel reads them back.
            writeInt(isRankMysteryOpen)
            writeInt(colorNicknameSwitch)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSvipConfigInfo> = object : Parcelable.Creator<UserSvipConfigInfo> {
            override fun createFromParcel(parcel: Parcel) = UserSvipConfigInfo(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<UserSvipConfigInfo?> = arrayOfNulls(size)
        }
    }
}
