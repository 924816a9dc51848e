/*
 * Carries a penalty request against a reported user. It is mapped to JSON names such as reportId
 * and travels between components as a Parcelable. Fields are written and read back in one fixed
 * positional order.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PenalizeUserReq(
    @SerializedName("reportId") val id: Long,
    @SerializedName("reason") val reason: Int,
    @SerializedName("imgList") val imgList: String,
    @SerializedName("videoList") val videoList: String,
    @SerializedName("reportedUid") val reportedUid: Long,
    @SerializedName("operations") val operations: Array<String>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror the constructor argument order used by CREATOR, because Parcel
     * reads are positional.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(reason)
        out.writeString(imgList)
        out.writeString(videoList)
        out.writeLong(reportedUid)
        // Written as a length-prefixed string array, which createStringArray on the read side
        // rebuilds as a new array.
        out.writeStringArray(operations)
    }

    companion object CREATOR : Parcelable.Creator<PenalizeUserReq> {
        /**
         * Each non-null assertion throws NullPointerException if the parcel holds a null where a
         * string or an array is expected.
         */
        override fun createFromParcel(parcel: Parcel): PenalizeUserReq = PenalizeUserReq(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.createStringArray()!!
        )

        override fun newArray(size: Int): Array<PenalizeUserReq?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
