/*
 * Holds a region user listing read from JSON, with its region choices and the matching room and
 * user results, and makes it Parcelable. Each list is written as a size followed by each item's
 * own parcel data. The creator reads the count first to know how many nested records to decode
 * before the next field. closeTs sits outside the constructor, so it is not parcelled.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RegionUserRes(
    @SerializedName("changedNum")
    val changedNum: Int,
    @SerializedName("closeTime")
    val closeTime: Long,
    @SerializedName("region")
    val region: String,
    @SerializedName("regionInfos")
    val regionInfos: List<RegionInfo>,
    @SerializedName("roomUserInfos")
    val roomUserInfos: List<SearchResultItem>,
    @SerializedName("totalNum")
    val totalNum: Int
) : Parcelable {

    /**
     * Declared in the class body, so equals, hashCode, copy() and writeToParcel all leave it out.
     * An instance rebuilt from a parcel starts with 0.
     */
    var closeTs: Long = 0L

    override fun describeContents(): Int = 0
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(changedNum)
        p.writeLong(closeTime)
        p.writeString(region)
        // The size prefix tells the creator how many RegionInfo records follow. For example, 3
        // regions write 3 and then three records.
        p.writeInt(regionInfos.size)
        for (item in regionInfos) item.writeToParcel(p, flags)
        p.writeInt(roomUserInfos.size)
        for (item in roomUserInfos) item.writeToParcel(p, flags)
        p.writeInt(totalNum)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionUserRes> = RegionUserResCreator()
    }
    class RegionUserResCreator : Parcelable.Creator<RegionUserRes> {
        override fun newArray(size: Int): Array<RegionUserRes?> = arrayOfNulls(size)
        override fun createFromParcel(p: Parcel): RegionUserRes {
            val _changedNum = p.readInt()
            val _closeTime = p.readLong()
            val _region = p.readString()!!
            val regionInfoCount = p.readInt()
            // Capacity is preset to the count just read. Each nested createFromParcel consumes
            // exactly its own fields, so after the loop the parcel is positioned at the next
            // count.
            val _regionInfos = ArrayList<RegionInfo>(regionInfoCount).apply {
                repeat(regionInfoCount) { add(RegionInfo.CREATOR.createFromParcel(p)) }
            }
            val roomUserInfoCount = p.readInt()
            val _roomUserInfos = ArrayList<SearchResultItem>(roomUserInfoCount).apply {
                repeat(roomUserInfoCount) { add(SearchResultItem.CREATOR.createFromParcel(p)) }
            }
            val _totalNum = p.readInt()
            return RegionUserRes(_changedNum, _closeTime, _region, _regionInfos, _roomUserInfos, _totalNum)
        }
    }
}
