/*
 * Holds one goods entry parsed by Gson and lets it pass through Android Parcels. It writes its
 * five fields in declaration order and reads them back in that same order.
 */
package com.lanlatix.weparty.operation.drarito.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DrariToInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("url") val url: String,
    @SerializedName("previewUrl") val previewUrl: String,
    @SerializedName("validPeriod") val validPeriod: Long,
    @SerializedName("goodsType") val goodsType: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(url)
        out.writeString(previewUrl)
        out.writeLong(validPeriod)
        out.writeInt(goodsType)
    }
    class DrariToInfoCreator : Parcelable.Creator<DrariToInfo> {
        /**
         * The field order here must match writeToParcel exactly. The two readString()!! calls
         * throw if url or previewUrl arrives as null.
         */
        override fun createFromParcel(parcel: Parcel) = DrariToInfo(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
        )
        override fun newArray(size: Int): Array<DrariToInfo?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR = DrariToInfoCreator()
    }
}
