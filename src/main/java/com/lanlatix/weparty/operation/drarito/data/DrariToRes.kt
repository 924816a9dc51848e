/*
 * Wraps a list of DrariToInfo goods, a jump type and an optional deeplink. It flattens them into a
 * Parcel as a count, then each item's fields inline, then the two strings. createFromParcel reads
 * them back in the same order, so a change on one side must be mirrored on the other.
 */
package com.lanlatix.weparty.operation.drarito.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class DrariToRes(
    @Must @SerializedName("goodsInfoList") val goodsInfoList: List<DrariToInfo>,
    @SerializedName("jumpType") val jumpType: String,
    @GsonNullable @SerializedName("deeplink") val deeplink: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items to rebuild. An empty list writes
        // 0 and reads back as an empty list.
        out.writeInt(goodsInfoList.size)
        for (i in goodsInfoList) {
            // Items are written inline without a type marker, so reading must use
            // DrariToInfo.CREATOR directly.
            i.writeToParcel(out, flags)
        }
        out.writeString(jumpType)
        // deeplink may be null and is read back without a non-null assertion, unlike jumpType.
        out.writeString(deeplink)
    }
    class DrariToResCreator : Parcelable.Creator<DrariToRes> {
        override fun createFromParcel(parcel: Parcel): DrariToRes {
            val size = parcel.readInt()
            val goodsInfoList = ArrayList<DrariToInfo>(size)
            for (i in 0 until size) {
                goodsInfoList.add(DrariToInfo.CREATOR.createFromParcel(parcel))
            }
            val jumpType = parcel.readString()!!
            val deeplink = parcel.readString()
            return DrariToRes(goodsInfoList, jumpType, deeplink)
        }
        override fun newArray(size: Int): Array<DrariToRes?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR = DrariToResCreator()
    }
}
