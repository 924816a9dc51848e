/*
 * Describes one region entry, with hot and index numbers and main and sub region names, mapped
 * from JSON by Gson and passed through Parcel. RegionUserRes writes and reads lists of these items
 * inline, so the field order here is part of its parcel format.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionInfo(
    @SerializedName("hot") val hot: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("mainRegion") val mainRegion: String,
    @SerializedName("region") val region: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hot)
        out.writeInt(index)
        out.writeString(mainRegion)
        out.writeString(region)
    }

    companion object CREATOR : Parcelable.Creator<RegionInfo> {
        override fun createFromParcel(parcel: Parcel): RegionInfo {
            // Both strings are non-null constructor arguments, hence the !!; the read order
            // matches writeToParcel: int, int, string, string.
            return RegionInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RegionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
