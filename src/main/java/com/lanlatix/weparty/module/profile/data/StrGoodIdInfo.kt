/*
 * Holds a string id with its uid and expire value, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: string, then long, then long.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StrGoodIdInfo(
    @SerializedName("strGoodId")
    val strGoodId: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("expire")
    val expire: Long,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(strGoodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    companion object CREATOR : Parcelable.Creator<StrGoodIdInfo> {
        override fun createFromParcel(parcel: Parcel): StrGoodIdInfo {
            // Arguments are read in constructor order, matching the order in which writeToParcel
            // wrote them.
            return StrGoodIdInfo(parcel.readString()!!, parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<StrGoodIdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
