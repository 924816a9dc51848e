/*
 * Pairs a uid with a url, read from JSON keys of the same names and passed through Parcels.
 * writeToParcel writes uid then url, and CREATOR reads them back in that order.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FriendInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("url")
    val url: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FriendInfo> {
        override fun createFromParcel(source: Parcel): FriendInfo {
            // The !! throws if url was written as null.
            return FriendInfo(source.readLong(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<FriendInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(url)
    }

}
