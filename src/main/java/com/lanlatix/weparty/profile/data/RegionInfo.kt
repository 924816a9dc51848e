/*
 * Holds one region entry read from JSON through Gson and carries it across Parcel boundaries.
 * writeToParcel writes hot, index, mainRegion and region in that order, and RegionInfoCreator
 * reads them back in the same order. RegionUserRes nests these records inside its own parcel data.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RegionInfo(
    @SerializedName("hot")
    val hot: Int,
    @SerializedName("index")
    val index: Int,
    @SerializedName("mainRegion")
    val mainRegion: String,
    @SerializedName("region")
    val region: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(hot)
        p.writeInt(index)
        p.writeString(mainRegion)
        p.writeString(region)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionInfo> = RegionInfoCreator()
    }
    class RegionInfoCreator : Parcelable.Creator<RegionInfo> {
        override fun newArray(size: Int): Array<RegionInfo?> = arrayOfNulls(size)
        /**
         * Arguments are read in write order: the two ints first, then the two strings. The !!
         * matches the constructor's non-null String parameters.
         */
        override fun createFromParcel(p: Parcel): RegionInfo = RegionInfo(
            p.readInt(),
            p.readInt(),
            p.readString()!!,
            p.readString()!!
        )
    }
}
