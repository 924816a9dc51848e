/*
 * Parcelable entry of a ranking that holds a rank position, a UserInfo and a diamond count. The
 * secondary constructor and writeToParcel must keep the same field order (int, parcelable, long),
 * because Parcel values are read back by position.
 */
package com.lanlatix.weparty.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.data.UserInfo

/**
 * 魅力榜单
 */
data class MicBelteRexResult(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long
) : Parcelable {
    /**
     * Reading a null UserInfo throws here because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<UserInfo>(MicBelteRexResult::class.java.classLoader)!!,
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeParcelable(user, flags)
        parcel.writeLong(diamonds)
    }

    companion object CREATOR : Parcelable.Creator<MicBelteRexResult> {
        override fun createFromParcel(parcel: Parcel): MicBelteRexResult {
            return MicBelteRexResult(parcel)
        }

        override fun newArray(size: Int): Array<MicBelteRexResult?> {
            return arrayOfNulls(size)
        }
    }
}
