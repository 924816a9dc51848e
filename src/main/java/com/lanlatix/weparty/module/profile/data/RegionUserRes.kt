/*
 * Holds a region's search result from Gson, with counts, a close time, the region list and the
 * matching users, and moves it through Parcel. Each nested list is flattened by calling that item
 * type's own writeToParcel, and createFromParcel reads everything back in the same sequence.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegionUserRes(
    @SerializedName("changedNum") val changedNum: Int,
    @SerializedName("closeTime") val closeTime: Long,
    @SerializedName("region") val region: String,
    @SerializedName("regionInfos") val regionInfos: List<RegionInfo>,
    @SerializedName("roomUserInfos") val roomUserInfos: List<SearchResultItem>,
    @SerializedName("totalNum") val totalNum: Int
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not parceled and is left out of equals, hashCode
     * and copy; after unparceling it is 0.
     */
    var closeTs: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(changedNum)
        out.writeLong(closeTime)
        out.writeString(region)
        // Each list is written as its size followed by its items
        out.writeInt(regionInfos.size)
        for (item in regionInfos) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(roomUserInfos.size)
        for (item in roomUserInfos) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(totalNum)
    }

    companion object CREATOR : Parcelable.Creator<RegionUserRes> {
        override fun createFromParcel(parcel: Parcel): RegionUserRes {
            // Each List(n) reads its count and then n items, so a count of 2 reads two RegionInfo
            // records before the user count, and an empty list is just 0.
            return RegionUserRes(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                List(parcel.readInt()) { RegionInfo.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { SearchResultItem.CREATOR.createFromParcel(parcel) },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RegionUserRes?> {
            return arrayOfNulls(size)
        }
    }
}
