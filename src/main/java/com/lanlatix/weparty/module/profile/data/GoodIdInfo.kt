/*
 * Holds a goodId, uid and expiry mapped from JSON by Gson, and carries them between Android
 * components through Parcel. writeToParcel and createFromParcel must keep the same field order:
 * int, long, long.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodIdInfo(
    @SerializedName("goodId") val goodId: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("expire") val expire: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodId)
        out.writeLong(uid)
        out.writeLong(expire)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodIdInfo> {
        /**
         * Reads fields in the order writeToParcel wrote them, so reordering either side mixes up
         * the values.
         */
        override fun createFromParcel(parcel: Parcel): GoodIdInfo {
            return GoodIdInfo(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GoodIdInfo?> {
            return arrayOfNulls(size)
        }

    }
}
