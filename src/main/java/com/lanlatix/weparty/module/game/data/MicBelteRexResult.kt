/*
 * Carries one ranking row (rank, user, diamond count) through a Parcel. writeToParcel writes the
 * rank, then the user's own parcel data, then diamonds. MicBelteRexResultCreator reads them back
 * in that same order through UserInfo.CREATOR, so the two must change together.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo

data class MicBelteRexResult(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long,
) : Parcelable {
    class MicBelteRexResultCreator : Parcelable.Creator<MicBelteRexResult> {
        override fun createFromParcel(parcel: Parcel) = MicBelteRexResult(
            parcel.readInt(),
            UserInfo.CREATOR.createFromParcel(parcel),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<MicBelteRexResult?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        user.writeToParcel(parcel, flags)
        parcel.writeLong(diamonds)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MicBelteRexResult> = MicBelteRexResultCreator()
    }
}
